/*
 * Holds one top match for display with its optional market groups, video and timeline flags, total
 * stake count and favourite state.
 */
package com.work.app.model

import com.work.api.model.Match
import java.io.Serializable

data class TopMatchUIModel(
    val match: Match,
    val mainMG: MainMG?,
    val hasVideo: Boolean,
    val totalsMG: TotalsMG?,
    val hasTimeline: Boolean,
    val handicapsMG: HandicapsMG?,
    val allStakesCount: Int,
    val doubleChancesMG: DoubleChancesMG?,
    val favouriteMatchUIModel: FavouriteMatchUIModel
) : Serializable {
    /**
     * Each nested group is Serializable too, because serializing the outer model fails on any
     * non-serializable non-null field; only this group allows single outcomes to be null.
     */
    data class MainMG(
        val hasDraw: Boolean,
        val outcome1: StakeModel?,
        val outcomeX: StakeModel?,
        val outcome2: StakeModel?
    ) : Serializable

    data class TotalsMG(
        val outcome1: StakeModel,
        val outcome2: StakeModel
    ) : Serializable

    data class HandicapsMG(
        val outcome1: StakeModel,
        val outcome2: StakeModel
    ) : Serializable

    data class DoubleChancesMG(
        val outcome1X: StakeModel,
        val outcome12: StakeModel,
        val outcomeX2: StakeModel
    ) : Serializable
}
