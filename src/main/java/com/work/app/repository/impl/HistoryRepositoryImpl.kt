/*
 * Concrete history repository that gives its abstract base the cash-out lookup and the
 * clear-history check, both made through api() calls.
 */
package com.work.app.repository.impl

import com.work.api.model.HistoryItem
import com.work.app.network.ApiScope
import com.work.app.repository.UserRepository

internal class  HistoryRepositoryImpl(apiScope: ApiScope, repository: UserRepository) :
    AbstractHistoryRepositoryImpl(apiScope, repository) {
    override suspend fun findOutCashOut(item: HistoryItem) =
        api().getCashOutIntent(id = item.id, confirmationCode = item.number)

    /**
     * Any failure of the pending-cash-out call gives false.
     */
    override suspend fun canClearHistory(): Boolean = runCatching {
        api().hasPendingCashOut()
    }.getOrElse { false }
}
