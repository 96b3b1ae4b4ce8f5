package com.work.api.model

/**
 * Which bets a history page holds; the request packs the five flags in this order.
 */
data class HistoryFilters(
    val withCalculated: Boolean,
    val withNotCalculated: Boolean,
    val withWon: Boolean,
    val withLost: Boolean,
    val withRefund: Boolean
)
