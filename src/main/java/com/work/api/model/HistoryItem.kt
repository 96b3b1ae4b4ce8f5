package com.work.api.model

import kotlinx.serialization.Serializable

/**
 * One bet of the history: its ids, cash-out state, date (ms), the bet itself and whether it stands
 * on real matches (whose match type may be looked up).
 */
@Serializable
data class HistoryItem(
    val id: String,
    val number: Long?,
    val cashOut: HistoryItemCashOut,
    val betDate: Long,
    val placedBet: PlacedBet,
    val isRealMatch: Boolean,
) : java.io.Serializable
