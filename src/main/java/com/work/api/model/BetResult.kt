package com.work.api.model

/**
 * The outcome of a placed bet or of one of its events.
 */
enum class BetResult {
    NOT_CALCULATED,
    WON,
    LOSE,
    REFUND,
    WON_WITH_REFUND,
    LOSE_WITH_REFUND,
    SOLD,
    UNKNOWN,
}
