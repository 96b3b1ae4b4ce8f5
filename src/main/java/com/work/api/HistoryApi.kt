package com.work.api

import com.work.api.model.CashOutIntent

interface HistoryApi {
    suspend fun cashOut(intent: CashOutIntent): String
    suspend fun hasPendingCashOut(): Boolean
    /**
     * The bet's id and its number (the confirmation code); callers must handle a null intent.
     */
    suspend fun getCashOutIntent(id: String, confirmationCode: Long?): CashOutIntent?
    suspend fun clearHistory()
}
