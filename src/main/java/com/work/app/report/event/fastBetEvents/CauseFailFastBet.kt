package com.work.app.report.event.fastBetEvents

/** Why a fast bet failed; FastBetFailEvent sends the constant's name. */
enum class CauseFailFastBet {
    ACCOUNT_PROBLEMS,
    DISABLED,
    INSUFFICIENT_FUNDS,
    COEFFICIENTS_CHANGED,
    ACCEPTABLE_ERROR,
    UNACCEPTABLE_ERROR,
}
