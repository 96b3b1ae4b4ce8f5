/*
 * One match with its stakes list plus a separately stored total stake count.
 */
package com.work.api.model

import java.io.Serializable

data class MatchWithStakes(
    val match: Match,
    val stakes: List<Stake>,
    val allStakesCount: Int,
) : Serializable
