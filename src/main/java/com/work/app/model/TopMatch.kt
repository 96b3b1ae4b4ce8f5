/*
 * Bundles a match with optional groups of its stakes and a count of all its stakes, with every
 * class declared Java-serializable. Each nested group holds its outcomes as named fields. MainMG
 * alone allows missing outcomes and carries a hasDraw flag, while the other groups require every
 * outcome.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable

data class TopMatch(
    val match: Match,
    val mainMG: MainMG?,
    val totalsMG: TotalsMG?,
    val handicapsMG: HandicapsMG?,
    val allStakesCount: Int,
    val doubleChancesMG: DoubleChancesMG?,
) : Serializable {
    data class MainMG(
        val hasDraw: Boolean,
        val outcome1: Stake?,
        val outcomeX: Stake?,
        val outcome2: Stake?,
    ) : Serializable

    data class TotalsMG(
        val outcome1: Stake,
        val outcome2: Stake,
    ) : Serializable

    data class HandicapsMG(
        val outcome1: Stake,
        val outcome2: Stake,
    ) : Serializable

    data class DoubleChancesMG(
        val outcome1X: Stake,
        val outcome12: Stake,
        val outcomeX2: Stake,
    ) : Serializable
}
