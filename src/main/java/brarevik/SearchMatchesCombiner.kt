package brarevik

import com.work.app.model.FavouriteMatches
import com.work.app.model.UIMatchCardType
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesState

/**
 * Implements Function7 so one instance can be passed where a seven-argument function is expected.
 * Argument order follows the type parameters, and both Map<String, String> slots compile if
 * swapped.
 */
class SearchMatchesCombiner(val viewModel: SearchMatchesViewModel) :
    Function7<
        Map<String, String>,
        List<MatchesSearchQuery>,
        Set<String>,
        Map<String, String>,
        UIMatchCardType,
        FavouriteMatches,
        SearchMatchesState,
        List<UiListItem>
        > {
    /**
     * Only forwards to combine, so both entry points always give the same result.
     */
    override fun invoke(
        betRadarIds: Map<String, String>,
        searchQueries: List<MatchesSearchQuery>,
        topMatchesIds: Set<String>,
        matchVideoIds: Map<String, String>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        searchMatchesState: SearchMatchesState,
    ): List<UiListItem> = combine(
        betRadarIds,
        searchQueries,
        topMatchesIds,
        matchVideoIds,
        uiMatchCardType,
        favouriteMatches,
        searchMatchesState
    )

    fun combine(
        betRadarIds: Map<String, String>,
        searchQueries: List<MatchesSearchQuery>,
        topMatchesIds: Set<String>,
        matchVideoIds: Map<String, String>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        searchMatchesState: SearchMatchesState,
    ): List<UiListItem> {
        // Parameters are renamed on the way through: uiMatchCardType becomes matchCardType and
        // searchMatchesState becomes combinedState.
        return viewModel.contentMapper.toContent(
            betRadarIds = betRadarIds,
            searchQueries = searchQueries,
            topMatchesIds = topMatchesIds,
            matchVideoIds = matchVideoIds,
            matchCardType = uiMatchCardType,
            favouriteMatches = favouriteMatches,
            combinedState = searchMatchesState
        )
    }
}
