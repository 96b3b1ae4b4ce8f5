/*
 * Turns the loading state of one day's matches into the UI state of the results list, filtering by
 * the search text and grouping matches into championship sections. Loading maps to a loading state
 * with no payload, and an error goes through the shared error builder. Success yields a
 * ContentUiState holding the full match count and a flat item list. That list starts with a
 * horizontal item, then has a header per championship followed by its matches, in the order each
 * championship first appears.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Resource2
import com.work.app.model.UISpace
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.resultsFlow.nested.resultsPage.ResultsPageContentMapper
import com.work.app.ui.resultsFlow.nested.resultsPage.item.ResultItem
import com.work.app.ui.resultsFlow.nested.resultsPage.model.ContentUiState
import com.work.app.ui.resultsFlow.nested.resultsPage.model.MatchesByDate
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

/**
 * Keeps no state besides the error message handler, so one instance can map any number of
 * emissions.
 */
internal class ResultsPageContentMapperImpl(
    private val errorMessageHandler: ErrorMessageHandler
) : ResultsPageContentMapper {
    override fun mapContent(
        resource: Resource2<MatchesByDate>,
        searchQuery: String,
        isSearchActive: Boolean
    ): UiState<ContentUiState> {
        return when (resource) {
            // идет загрузка данных (полная загрузка)
            is Resource2.Loading -> {
                UiState.Loading(null)
            }

            // успешная загрузка данных
            is Resource2.Success -> {
                val matches = resource.data.matches

                // A day with no matches shows the empty-results placeholder with count 0, which is
                // distinct from a search that finds nothing.
                if (matches.isEmpty()) {
                    UiState.Success(
                        ContentUiState(
                            0,
                            listOf(EmptyListItem(R.string.empty_results_title, R.string.empty_results_message))
                        )
                    )
                } else {
                    // Filtering applies only when search is active and the query is non-empty, so
                    // an open search with blank text shows every match. The test is a
                    // case-insensitive substring check on the match name, either team name or the
                    // championship name; for example, the query "cup" keeps a match whose
                    // championship is "World Cup".
                    val filteredMatches = if (isSearchActive && searchQuery.isNotEmpty()) {
                        matches.filter { match ->
                            match.name.contains(searchQuery, ignoreCase = true) ||
                                    match.team1.name.contains(searchQuery, ignoreCase = true) ||
                                    match.team2.name.contains(searchQuery, ignoreCase = true) ||
                                    match.championship.name.contains(searchQuery, ignoreCase = true)
                        }
                    } else {
                        matches
                    }

                    // The count is the size of the unfiltered list, so 10 matches with no hits
                    // give count 10 plus the not-found placeholder.
                    if (filteredMatches.isEmpty()) {
                        UiState.Success(
                            ContentUiState(
                                matches.size,
                                listOf(EmptyListItem(R.string.error_not_found_title, R.string.error_not_found_message))
                            )
                        )
                    } else {
                        val itemsList = mutableListOf<FlexibleComposeItem>()

                        itemsList.add(CrutchHorizontalItem)

                        // Группируем по чемпионату
                        val groupedByChampionship = filteredMatches.groupBy { it.championship }

                        // groupBy keeps first-seen order and never yields an empty group, so
                        // first() always finds a match to take the sport from. The first header
                        // gets no top margin and later ones get a thin gap.
                        groupedByChampionship.onEachIndexed { index, (championship, championshipMatches) ->
                            val sport = championshipMatches.first().sport

                            // The championship's string form serves as the header item id.
                            val championshipName = championship.toString()

                            // Заголовок чемпионата
                            itemsList.add(
                                ChampHeaderItem(
                                    sport = sport,
                                    topMargin = if (index == 0) UISpace.NONE else UISpace.THIN,
                                    isClickable = false,
                                    championship = championship,
                                    addSportName = false,
                                    itemId = championshipName
                                )
                            )

                            championshipMatches.forEach { match ->
                                itemsList.add(
                                    ResultItem(
                                        match = match
                                    )
                                )
                            }
                        }

                        // Again the total match count is passed, not the number of matches shown
                        // after filtering.
                        UiState.Success(ContentUiState(matches.size, itemsList))
                    }
                }
            }

            is Resource2.Error -> {
                // The id 4100 is the same one the view model passes to dispatchById when handling
                // actions, which links a retry from this error view to a reload.
                val uiState = buildErrorUiState(4100, resource.throwable, errorMessageHandler)
                UiState.Error(uiState)
            }
        }
    }
}
