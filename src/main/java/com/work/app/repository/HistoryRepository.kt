package com.work.app.repository

import com.work.api.model.CashOutIntent
import com.work.api.model.HistoryItem
import com.work.api.model.HistoryPage
import com.work.app.model.HistoryFilter

interface HistoryRepository {
    /**
     * Pages are requested by Int number under a HistoryFilter; doCashOut returns a String.
     */
    suspend fun getHistoryPage(filter: HistoryFilter, page: Int): HistoryPage

    suspend fun doCashOut(cashOutIntent: CashOutIntent): String
    suspend fun findOutCashOut(item: HistoryItem): CashOutIntent?
    suspend fun canClearHistory(): Boolean
    suspend fun clearHistory()
}
