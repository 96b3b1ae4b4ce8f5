/*
 * Declares the single step that maps the favourites page's inputs (selected index, id lookups,
 * favourite ids, coupon, card type, matches and filter) into one ContentUiState.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage

import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesFilter
import com.work.app.model.UIMatchCardType
import com.work.app.ui.favouritesFlow.nested.favouritesPage.model.ContentUiState
import com.work.videosapi.model.MatchVideoId

interface FavouritesPageContentMapper {
    /**
     * Every input arrives as a parameter, so the result depends only on these values.
     */
    fun buildContentUiState(
        selectedIndex: Int,
        betRadarIds: Map<Long, BetRadarId>,
        favouriteIds: Set<Long>,
        couponWrapper: CouponWrapper,
        videoIds: Map<Long, MatchVideoId>,
        cardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        filter: FavouriteMatchesFilter,
    ): ContentUiState
}
