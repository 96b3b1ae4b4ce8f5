/*
 * Turns the all-sports resource, the pinned id list and the search text into the configure-sports
 * screen state. Errors become an error state tagged 4100, and loading becomes a loading state. A
 * successful list is sorted through SportsSorting, filtered by the search text and split into
 * pinned and unpinned sports. These are laid out as a leading spacer item, section headers and
 * sport rows. An empty sports list and a search with no hits each map to a prebuilt list holding a
 * single error item.
 */
package com.work.app.ui.configureSportsFlow.impl

import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Resource2
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.SportsSorting
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.configureSportsFlow.ConfigureSportsContentMapper
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportItem
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportsHeaderItem
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

internal class ConfigureSportsContentMapperImpl(
    private val sportsSorting: SportsSorting,
    private val errorMessageHandler: ErrorMessageHandler,
) : ConfigureSportsContentMapper {

    /**
     * Built once per mapper and returned as the same list instance on every call that gets an
     * empty sports list.
     */
    private val emptyStateItems = listOf(ErrorItem(buildErrorUiState { }))
    /**
     * Returned when sports exist but none matches the search text, and shared across calls in the
     * same way.
     */
    private val noResultsItems = listOf(ErrorItem(buildErrorUiState { }))

    override fun buildContent(
        query: String,
        resource: Resource2<List<Sport>>,
        sportsIdsSorting: List<Int>,
    ): UiState<List<FlexibleComposeItem>> =
        when (resource) {
            is Resource2.Error -> {
                // 4100 is the error view id that the view model's action handler reacts to
                val errorUiState = buildErrorUiState(
                    requestCode = 4100,
                    throwable = resource.throwable,
                    errorMessageHandler = errorMessageHandler,
                )
                UiState.Error(errorUiState)
            }

            is Resource2.Loading -> UiState.Loading(null)

            is Resource2.Success -> {
                val items: List<FlexibleComposeItem> =
                    if (resource.data.isNotEmpty()) {
                        // Sorting runs before filtering, so the rows in each section keep the
                        // order that sortSports returns for the pinned ids.
                        val sortedAll = sportsSorting.sortSports(resource.data, sportsIdsSorting)

                        val result = ArrayList<FlexibleComposeItem>()
                        val pinnedItems = ArrayList<FlexibleComposeItem>()
                        val unpinnedItems = ArrayList<FlexibleComposeItem>()

                        val pinned = ArrayList<Sport>()
                        val unpinned = ArrayList<Sport>()

                        for (sport in sortedAll) {
                            // An empty query matches every sport; otherwise the name must contain
                            // the query ignoring case, so "ball" matches both "Football" and
                            // "BASKETBALL".
                            val matchesQuery = query.isEmpty() || sport.name.contains(query, true)
                            if (matchesQuery) {
                                // A sport is pinned exactly when its id is in the list; for ids
                                // [3] and sports 1, 2 and 3, only sport 3 goes to the pinned
                                // section.
                                if (sportsIdsSorting.contains(sport.id)) {
                                    pinned.add(sport)
                                } else {
                                    unpinned.add(sport)
                                }
                            }
                        }
                        // Reached only when the query filtered out every sport, since an empty
                        // data list takes the else branch below.
                        if (pinned.isEmpty() && unpinned.isEmpty()) {
                            noResultsItems
                        } else {
                            for (sport in pinned) {
                                // Pinned rows can be swiped only while no search text is entered,
                                // and unpinned rows never can.
                                val swipeEnabled = query.isEmpty()
                                pinnedItems.add(ConfigurableSportItem(sport, true, swipeEnabled))
                            }
                            for (sport in unpinned) {
                                unpinnedItems.add(ConfigurableSportItem(sport, false, false))
                            }

                            // The spacer item heads every non-empty result, ahead of any header.
                            result.add(CrutchHorizontalItem)

                            // Records whether a pinned section sits above, so the unpinned header
                            // gets the larger top margin.
                            var pinnedTitleAdded = false
                            if (pinnedItems.isNotEmpty()) {
                                pinnedTitleAdded = true
                                result.add(
                                    ConfigurableSportsHeaderItem(
                                        titleTW = R.string.pinned.toTextWrapper(),
                                        isBigTopMargin = false,
                                    )
                                )
                                result.addAll(pinnedItems)
                            }

                            if (unpinnedItems.isNotEmpty()) {
                                // Without pinned rows the unpinned section is titled as all kinds
                                // of sports. For example, ids [3] with an empty query gives
                                // spacer, pinned header, sport 3, unpinned header with big margin,
                                // then the other sports, while ids [] gives spacer, all-sports
                                // header without big margin, then every sport.
                                val unpinnedTitle =
                                    if (pinnedItems.isEmpty()) {
                                        R.string.all_kinds_of_sports.toTextWrapper()
                                    } else {
                                        R.string.unpinned.toTextWrapper()
                                    }

                                result.add(
                                    ConfigurableSportsHeaderItem(
                                        titleTW = unpinnedTitle,
                                        isBigTopMargin = pinnedTitleAdded,
                                    )
                                )
                                result.addAll(unpinnedItems)
                            }

                            result
                        }
                    } else {
                        emptyStateItems
                    }
                UiState.Success(items)
            }
        }

}
