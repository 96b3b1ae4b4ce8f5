package com.work.app.repository

import com.work.api.model.CashOutIntent
import com.work.api.model.HistoryItem
import com.work.api.model.HistoryPage
import com.work.app.model.HistoryFilter

interface HistoryRepository {
    /**
     * Pages are requested by Int number under a HistoryFilter; requestCashOut returns a String.
     */
    suspend fun loadHistoryPage(filter: HistoryFilter, page: Int): HistoryPage
    suspend fun refreshHistory()

    suspend fun requestCashOut(item: CashOutIntent): String
    suspend fun clearHistory(): Any?
    suspend fun deleteHistoryItem(item: HistoryItem): Any?
}
