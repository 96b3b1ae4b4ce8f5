/*
 * Turns a SearchMatchesState into the list of items for a ContentUiState, using the error handling
 * and item building inherited from AbstractMatchesContentMapper. An Error state goes to the
 * inherited mapError. A NoQuery state shows the stored queries under a header, or a fixed
 * empty-query message if there are none. A Matches state is split into runs of consecutive
 * same-sport matches, which go to the inherited buildItems with parameters fixed for search. The
 * two fixed message lists are built once per instance and reused on every call.
 */
package com.work.app.ui.searchMatchesFlow.impl

import com.work.api.model.MatchWithStakes
import com.work.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.BetRadarId
import com.work.app.model.Defaults
import com.work.app.model.FavouriteMatches
import com.work.app.model.MatchesFrom
import com.work.app.model.UIMatchCardType
import com.work.app.other.StatisticsChecker
import com.work.app.other.TimelineAvailabilityProvider
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.mapper.AbstractMatchesContentMapper
import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.model.MatchesMappingBy
import com.work.app.ui.common.model.MatchesMappingParameters
import com.work.app.ui.searchMatchesFlow.SearchMatchesContentMapper
import com.work.app.ui.searchMatchesFlow.item.SearchQueryHeaderItem
import com.work.app.ui.searchMatchesFlow.item.SearchQueryItem
import com.work.app.ui.searchMatchesFlow.model.ContentUiState
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.videosapi.model.MatchVideoId

class SearchMatchesContentMapperImpl(
    statisticsChecker: StatisticsChecker,
    errorMessageHandler: ErrorMessageHandler,
    timelineAvailabilityProvider: TimelineAvailabilityProvider
) : AbstractMatchesContentMapper(
    MatchesFrom.SEARCH_SCREEN,
    statisticsChecker,
    errorMessageHandler,
    timelineAvailabilityProvider
), SearchMatchesContentMapper {

    /**
     * Returned when the Matches state holds an empty list; the same list instance is returned each
     * time.
     */
    private val emptyMatchesItems: List<FlexibleComposeItem> = listOf(
        ErrorItem(buildErrorUiState { title = R.string.matches_error_list.toTextWrapper() })
    )
    /**
     * Returned in the NoQuery state when no queries are stored.
     */
    private val emptyQueryItems: List<FlexibleComposeItem> = listOf(
        ErrorItem(buildErrorUiState { title = R.string.search_matches_query_empty.toTextWrapper() })
    )

    /**
     * Only the branch chosen by searchMatchesState uses the other arguments: searchQueries is read
     * only for NoQuery, and the id maps, top-match ids, card type and favourites only for Matches.
     */
    override fun buildContentState(
        betRadarIds: Map<Long, BetRadarId>,
        searchQueries: List<String>,
        topMatchesIds: Set<Long>,
        matchVideoIds: Map<Long, MatchVideoId>,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        searchMatchesState: SearchMatchesState
    ): ContentUiState {
        val items = when (searchMatchesState) {
            is SearchMatchesState.Error -> mapError(searchMatchesState.throwable)
            is SearchMatchesState.NoQuery -> {
                if (searchQueries.isEmpty()) {
                    emptyQueryItems
                } else {
                    // Queries are listed from the last one to the first one
                    mutableListOf<FlexibleComposeItem>().apply {
                        // The header goes in first so it sits above the queries. For example,
                        // ["a", "b", "c"] yields header, c, b, a.
                        add(SearchQueryHeaderItem)
                        searchQueries.indices
                            .reversed()
                            .forEach { add(SearchQueryItem(searchQueries[it])) }
                    }
                }
            }
            is SearchMatchesState.Matches -> {
                if (searchMatchesState.matches.isEmpty()) {
                    emptyMatchesItems
                } else {
                    val matches = searchMatchesState.matches
                    // Consecutive matches of the same sport are collected into one group
                    val matchesSplit: MutableList<MutableList<MatchWithStakes>> = mutableListOf()
                    // Matches are not sorted, so sports A, A, B, A give three groups, [A, A], [B]
                    // and [A], in their original order.
                    matches.forEach { matchWithStake ->
                        lateinit var tempResult: MutableList<MatchWithStakes>
                        // Comparing with the first match of the last group is enough, because
                        // every match in a group has the same sport.
                        if (matchesSplit.isEmpty() || matchesSplit.last().first().match.sport != matchWithStake.match.sport) {
                            tempResult = mutableListOf()
                            matchesSplit.add(tempResult)
                        } else {
                            tempResult = matchesSplit.last()
                        }
                        tempResult.add(matchWithStake)
                    }

                    // Each Entry id joins the sport id and the group's first match id, e.g. sport
                    // 1 and match 42 give "1_42". Two separate groups of the same sport therefore
                    // get different ids, provided their first matches differ.
                    val result = matchesSplit.map { matchWithStakeList ->
                        val firstMatch: MatchWithStakes = matchWithStakeList.first()
                        MatchesMappingBy.BySport.Entry(
                            id = firstMatch.match.sport.id.toString() + '_' + firstMatch.match.id,
                            sport = firstMatch.match.sport,
                            matches = matchWithStakeList
                        )
                    }
                    // The parameters are fixed for search results: no linked entries, the default
                    // coupon wrapper, the championship name shown in both MatchInfoParams
                    // variants, and Lottie animation enabled.
                    buildItems(
                        matchesMappingBy = MatchesMappingBy.BySport(ArrayList(result)),
                        matchesMappingParameters = MatchesMappingParameters(
                            betRadarIds = betRadarIds,
                            whoHasLinked = emptySet(),
                            topMatchesIds = topMatchesIds,
                            couponWrapper = Defaults.couponWrapper,
                            matchVideoIds = matchVideoIds,
                            matchInfoParams = MatchInfoParams(
                                MatchInfoParams.Variant.SHOW_CHAMP_NAME,
                                MatchInfoParams.Variant.SHOW_CHAMP_NAME
                            ),
                            uiMatchCardType = uiMatchCardType,
                            favouriteMatches = favouriteMatches,
                            needsLottieAnimation = true
                        )
                    )
                }
            }
        }
        return ContentUiState(
            items = items
        )
    }

    /**
     * This mapper returns empty lists for the classic, modern and compact item sets.
     */
    override val classicItems: List<FlexibleComposeItem> = emptyList()

    override val modernItems: List<FlexibleComposeItem> = emptyList()

    override val compactItems: List<FlexibleComposeItem> = emptyList()
}
