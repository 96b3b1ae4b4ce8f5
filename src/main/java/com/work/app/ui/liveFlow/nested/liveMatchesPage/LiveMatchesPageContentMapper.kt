/*
 * Declares one conversion that turns a matches resource and its side inputs (radar ids, the set of
 * ids with videos, video ids, coupon, card style, favourites and live filter) into a page state.
 * The result is the ContentUiState from the nested liveMatchesPage model package, not the
 * liveFlow.model class of the same name.
 */
package com.work.app.ui.liveFlow.nested.liveMatchesPage

import com.work.api.model.MatchesWithLinked
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.LiveMatchesFilter
import com.work.app.model.Resource2
import com.work.app.model.UIMatchCardType
import com.work.app.ui.liveFlow.nested.liveMatchesPage.model.ContentUiState
import com.work.videosapi.model.MatchVideoId

interface LiveMatchesPageContentMapper {
    fun mapToUiState(
        matchesViewRes: Resource2<MatchesWithLinked>,
        matchRadarIds: Map<Long, BetRadarId>,
        matchesWithVideos: Set<Long>,
        coupon: CouponWrapper,
        matchVideoIds: Map<Long, MatchVideoId>,
        matchCardStyle : UIMatchCardType,
        hashMapFavMatches: FavouriteMatches,
        liveFilterSelector: LiveMatchesFilter,
    ): ContentUiState
}
