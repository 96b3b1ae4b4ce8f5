package com.work.app.ui.common.model

import com.work.api.model.Match
import com.work.app.model.FavouriteMatchUIModel
import com.work.app.model.MatchesFrom
import com.work.app.model.StakeModel

/**
 * Data class, so equality covers every field, including the stakes list and match; any difference
 * yields a distinct item.
 */
data class MatchItemData(
    val isTop: Boolean,
    val match: Match,
    val stakes: List<StakeModel>,
    val hasVideo: Boolean,
    val timeText: String?,
    val hasLinked: Boolean,
    val hasTimeline: Boolean,
    val matchesFrom: MatchesFrom,
    val hasStatistics: Boolean,
    val allStakesCount: Int,
    val matchInfoParams: MatchInfoParams,
    val needsLottieAnimation: Boolean,
    val favouriteMatchUIModel: FavouriteMatchUIModel,
    // Live-TV badge of the classic card. No API field or id list carries a live-TV flag, and no
    // mapper sets it, so it stays off.
    val hasLiveTv: Boolean = false,
)
