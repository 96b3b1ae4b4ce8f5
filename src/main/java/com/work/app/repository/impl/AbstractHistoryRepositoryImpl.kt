/*
 * Serves history requests through a HistoryApi looked up again on every call: cash-out, filtered
 * history pages and clearing history. A cash-out also refreshes the user's info and balance before
 * its result is returned.
 */
package com.work.app.repository.impl

import com.work.api.HistoryApi
import com.work.api.model.CashOutIntent
import com.work.api.model.HistoryPage
import com.work.app.model.HistoryFilter
import com.work.app.model.toHistoryFilters
import com.work.app.network.ApiScope
import com.work.app.repository.HistoryRepository
import com.work.app.repository.UserRepository
import kotlinx.coroutines.delay

abstract class AbstractHistoryRepositoryImpl(
    protected val apiScope: ApiScope,
    private val userRepository: UserRepository,
) : HistoryRepository {

    protected suspend fun api(): HistoryApi =
        apiScope.baseProvider.getApi().historyApi

    // base

    override suspend fun doCashOut(cashOutIntent: CashOutIntent): String {
        val historyApi = api()
        return historyApi.cashOut(
            cashOutIntent
        ).also {
            // Pauses one second, then refreshes user info and balance in that order; the string
            // from cashOut reaches the caller only after both refreshes finish.
            delay(1000L)
            userRepository.refreshUserInfo()
            userRepository.refreshBalance()
        }
    }

    override suspend fun getHistoryPage(filter: HistoryFilter, page: Int): HistoryPage {
        val historyApi = apiScope.baseProvider.getApi().historyApi
        // The app-side filter is converted with toHistoryFilters, while page is passed through
        // unchanged.
        return historyApi.getHistoryPage(filter.toHistoryFilters(), page)
    }

    override suspend fun clearHistory() {
        api().clearHistory()
    }

}
