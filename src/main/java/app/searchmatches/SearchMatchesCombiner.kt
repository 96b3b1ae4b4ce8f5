/*
 * Merges seven upstream values into a single ContentUiState for the search matches screen. Both
 * invoke and combine take the inputs in one fixed order and pass them on unchanged. The view
 * model's content mapper does all of the building. The class keeps only its view model reference.
 */
package app.searchmatches

import com.work.app.model.BetRadarId
import com.work.app.model.FavouriteMatches
import com.work.app.model.UIMatchCardType
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.ui.searchMatchesFlow.model.ContentUiState
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesState
import com.work.videosapi.model.MatchVideoId

class SearchMatchesCombiner(val viewModel: SearchMatchesViewModel) :
    Function7<
        Map<Long, BetRadarId>,
        List<String>,
        Set<Long>,
        Map<Long, MatchVideoId>,
        UIMatchCardType,
        FavouriteMatches,
        SearchMatchesState,
        ContentUiState
        > {
    // Lets this object stand in wherever a seven-argument function is expected. It forwards to
    // combine, so both entry points give the same result.
    override fun invoke(
        betRadarIds: Map<Long, BetRadarId>,
        searchQueries: List<String>,
        topMatchesIds: Set<Long>,
        matchVideoIds: Map<Long, MatchVideoId>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        searchMatchesState: SearchMatchesState,
    ): ContentUiState = combine(
        betRadarIds,
        searchQueries,
        topMatchesIds,
        matchVideoIds,
        uiMatchCardType,
        favouriteMatches,
        searchMatchesState
    )

    fun combine(
        betRadarIds: Map<Long, BetRadarId>,
        searchQueries: List<String>,
        topMatchesIds: Set<Long>,
        matchVideoIds: Map<Long, MatchVideoId>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        searchMatchesState: SearchMatchesState,
    ): ContentUiState {
        // The mapper is read from the view model on each call, not cached here. The argument order
        // must follow buildContentState's parameters.
        return viewModel.searchMatchesContentMapper.buildContentState(
            betRadarIds,
            searchQueries,
            topMatchesIds,
            matchVideoIds,
            uiMatchCardType,
            favouriteMatches,
            searchMatchesState
        )
    }
}
