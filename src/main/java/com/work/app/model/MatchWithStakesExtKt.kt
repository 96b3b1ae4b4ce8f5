/*
 * Applies user trimming info to every stake of one match or of a list of matches, returning
 * copies.
 */
package com.work.app.model

import com.work.api.model.MatchWithStakes
import com.work.api.model.UserTrimmingInfo
import com.work.app.util.trimStake

fun List<MatchWithStakes>.applyTrimmingInfo(info: UserTrimmingInfo?): List<MatchWithStakes> {
    return when (info) {
        null -> this
        else -> map { it.applyTrimmingInfo(info) }
    }
}

fun MatchWithStakes.applyTrimmingInfo(info: UserTrimmingInfo?): MatchWithStakes {
    // Null info returns the same instance unchanged.
    return when (info) {
        null -> this
        else -> copy(stakes = stakes.map { it.trimStake(info) })
    }
}
