/*
 * Bundles every input a match mapping needs into one value: maps and sets keyed by Long ids, a
 * coupon wrapper, match info params, the card type, favourites and an animation flag.
 */
package com.work.app.ui.common.model

import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.UIMatchCardType
import com.work.videosapi.model.MatchVideoId

data class MatchesMappingParameters(
    val betRadarIds: Map<Long, BetRadarId>,
    val whoHasLinked: Set<Long>,
    val topMatchesIds: Set<Long>,
    val couponWrapper: CouponWrapper,
    val matchVideoIds: Map<Long, MatchVideoId>,
    val matchInfoParams: MatchInfoParams,
    val uiMatchCardType: UIMatchCardType,
    val favouriteMatches: FavouriteMatches,
    val needsLottieAnimation: Boolean
)
