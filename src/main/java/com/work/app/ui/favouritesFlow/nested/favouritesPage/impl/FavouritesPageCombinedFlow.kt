/*
 * Turns seven upstream flows into one stream of ContentUiState by combining their latest values
 * and passing them to the view model's content mapper, which also reads the view model's sportId.
 * Values are matched by position, so the array order must follow the indexes cast below: 0
 * favourites, 1 filter, 2 coupon, 3 bet radar ids, 4 video ids, 5 card type, 6 top match ids. A
 * shifted entry fails at its cast or later, where the value is used.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage.impl

import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesFilter
import com.work.app.model.UIMatchCardType
import com.work.app.model.BetRadarId
import com.work.app.ui.favouritesFlow.nested.favouritesPage.model.ContentUiState
import com.work.videosapi.model.MatchVideoId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class FavouritesPageCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val model: FavouritesPageViewModel,
) : Flow<ContentUiState> {

    override suspend fun collect(collector: FlowCollector<ContentUiState>) {
        // combine emits only after every source has emitted once, then reruns the transform
        // whenever any source emits.
        combine(
            flows = flows.asList(),
            transform = { c ->
                model.contentMapper.buildContentUiState(
                    selectedIndex = model.sportId,
                    betRadarIds = c[3] as Map<Long, BetRadarId>,
                    favouriteIds = c[6] as Set<Long>,
                    couponWrapper = c[2] as CouponWrapper,
                    videoIds = c[4] as Map<Long, MatchVideoId>,
                    cardType = c[5] as UIMatchCardType,
                    favouriteMatches = c[0] as FavouriteMatches,
                    filter = c[1] as FavouriteMatchesFilter
                )

            }
        ).collect(collector)
    }

}
