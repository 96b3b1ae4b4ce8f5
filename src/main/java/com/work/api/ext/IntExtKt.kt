package com.work.api.ext

import com.work.api.model.BetResult
import com.work.api.model.MatchStatus

/**
 * Extension function for [Int] to get [BetResult] object
 *
 * @receiver [Int]
 * @return [BetResult] object
 */
internal fun Int?.toBetResult(): BetResult {
    // Null and any code outside 0..5 map to UNKNOWN.
    return when (this) {
        0 -> BetResult.NOT_CALCULATED
        1 -> BetResult.WON
        2 -> BetResult.LOSE
        3 -> BetResult.REFUND
        4 -> BetResult.WON_WITH_REFUND
        5 -> BetResult.LOSE_WITH_REFUND
        else -> BetResult.UNKNOWN
    }
}

/**
 * Extension function for [Int] to get [MatchStatus] object
 *
 * @receiver [Int]
 * @return [MatchStatus] object
 */
internal fun Int?.toMatchStatus(): MatchStatus {
    // Null, 0 and any code outside 1..5 map to CLOSED rather than an unknown value.
    return when (this) {
        1 -> MatchStatus.SUSPENDED
        2 -> MatchStatus.NORMAL
        3 -> MatchStatus.TIMEOUT
        4 -> MatchStatus.PLANNED
        5 -> MatchStatus.FINISHED
        else -> MatchStatus.CLOSED
    }
}
