/*
 * Declares the contract that turns the search-matches inputs into the UI state the content
 * renders.
 */
package com.work.app.ui.searchMatchesFlow

import com.work.app.model.BetRadarId
import com.work.app.model.FavouriteMatches
import com.work.app.model.UIMatchCardType
import com.work.app.ui.searchMatchesFlow.model.ContentUiState
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesState
import com.work.videosapi.model.MatchVideoId

interface SearchMatchesContentMapper {
    /**
     * Combines the id lookups, favourites, card type and current SearchMatchesState into one
     * ContentUiState; the Long keys are match ids.
     */
    fun buildContentState(
        matchIdToBetRadarIdMap: Map<Long, BetRadarId>,
        subSportIds: List<String>,
        favouriteMatchesIds: Set<Long>,
        matchIdToVideoIdMap: Map<Long, MatchVideoId>,
        matchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        searchMatchesState: SearchMatchesState
    ): ContentUiState
}
