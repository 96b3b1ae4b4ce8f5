/*
 * Declares the mapping contract that turns a loaded championship-matches resource, together with
 * per-id lookups, coupon data, card type, favourites and the active filters, into one content UI
 * state, and turns the current sport into the app bar state.
 */
package com.work.app.ui.champMatchesFlow

import com.work.api.model.ChampionshipMatches
import com.work.api.model.Sport
import com.work.app.model.BetRadarId
import com.work.app.model.ChampMatchesFilter1
import com.work.app.model.ChampMatchesFilter2
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.Resource2
import com.work.app.model.UIMatchCardType
import com.work.app.ui.champMatchesFlow.model.AppBarUiState
import com.work.app.ui.champMatchesFlow.model.ContentUiState
import com.work.videosapi.model.MatchVideoId

interface ChampMatchesContentMapper {
    /**
     * Every input is passed in one call, so an implementation builds the whole content state from
     * a single snapshot of these values.
     */
    fun toContentUiState(
        matchesResource: Resource2<List<ChampionshipMatches>>,
        betRadarIds: Map<Long, BetRadarId>,
        couponMatchIds: Set<Long>,
        coupon: CouponWrapper,
        videoIds: Map<Long, MatchVideoId>,
        cardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        filter1: ChampMatchesFilter1,
        filter2: ChampMatchesFilter2,
        filterStrategy: ChampMatchesFilterStrategy,
    ): ContentUiState

    /**
     * Sport is nullable, so an implementation must still return an app bar state before any sport
     * is known.
     */
    fun toAppBarUiState(sport: Sport?): AppBarUiState
}
