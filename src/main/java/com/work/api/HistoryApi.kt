package com.work.api

import com.work.api.model.CashOutIntent

interface HistoryApi {
    suspend fun cashOut(intent: CashOutIntent): String
    suspend fun hasPendingCashOut(): Boolean
    /**
     * The timeout may be null, and callers must handle a null intent.
     */
    suspend fun getCashOutIntent(eventId: String, waitTimeoutSeconds: Long?): CashOutIntent?
    suspend fun clearHistory()
}
