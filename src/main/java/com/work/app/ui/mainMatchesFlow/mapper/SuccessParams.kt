/*
 * Bundles the inputs mapSuccess needs to build the loaded screen: the Main.Success data together
 * with user, sport filter, coupon and favourites, lookups keyed by id, and the ids of expanded
 * championships.
 */
package com.work.app.ui.mainMatchesFlow.mapper

import com.work.api.model.Sport
import com.work.app.mainloading.model.Main
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.MainMatchesFilter
import com.work.app.model.SeenStories
import com.work.app.model.User
import com.work.videosapi.model.MatchVideoId
import java.io.Serializable

/**
 * Being Serializable, it serializes without error only if every property value is also
 * serializable.
 */
internal data class SuccessParams(
    val user: User?,
    val success: Main.Success,
    val filterSport: Sport?,
    val betRadarIds: Map<Long, BetRadarId>,
    val seenStories: Map<String, SeenStories>,
    val couponWrapper: CouponWrapper,
    val matchVideoIds: Map<Long, MatchVideoId>,
    val favouriteMatches: FavouriteMatches,
    val mainMatchesFilter: MainMatchesFilter,
    val expandedChampionships: Set<Long>,
) : Serializable
