package com.work.app.ui.basketFlow.model

/**
 * The coupon's running operation, if any: placing the bet or removing the unavailable stakes.
 */
enum class CurrentLoading {
    NOTHING,
    PLACE_BET,
    DELETE_UNAVAILABLE,
}
