/*
 * Turns a sports resource plus per-sport championship states into a flat list of UI items, and
 * turns the selected time filter into filter entries. mapContent orders the sports through
 * SportsSorting using the preferred ids. It then emits a header and one row per sport, placing a
 * sport's championship rows right after that sport once its championships have finished loading.
 * mapFilters builds one entry for every TimeFilter except ALL and marks the entry equal to the
 * selection.
 */
package com.work.app.ui.lineFlow.impl

import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import com.work.app.other.SportsSorting
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.lineFlow.LineContentMapper
import com.work.app.ui.lineFlow.item.LineChampItem
import com.work.app.ui.lineFlow.item.LineSportHeaderItem
import com.work.app.ui.lineFlow.item.LineSportItem
import com.work.app.ui.lineFlow.model.ContentUiState
import com.work.app.ui.lineFlow.model.FiltersUiState
import com.work.app.ui.lineFlow.model.LineChampionships
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorUiState

class LineContentMapperImpl(
    private val sportsSorting: SportsSorting,
    private val errorMessageHandler: ErrorMessageHandler,
) : LineContentMapper {
    /**
     * This item is built once and reused each time the sorted sport list comes out empty.
     */
    private val errorItem: ErrorItem = ErrorItem(
        buildErrorUiState { },
    )
    /**
     * ALL is left out of the entries, so when ALL is selected mapFilters marks no entry as
     * selected.
     */
    private val timeFilters = TimeFilter.entries
        .filter { it != TimeFilter.ALL }

    override fun mapContent(
        resource: Resource2<List<Sport>>,
        championships: List<LineChampionships>,
        sportsIdsSorting: List<Int>,
    ): ContentUiState {
        return when (resource) {
            is Resource2.Error -> ContentUiState.Error(
                buildErrorUiState(
                    // 4100 is the id the view model's retry action dispatches on.
                    requestCode = 4100,
                    throwable = resource.throwable,
                    errorMessageHandler = errorMessageHandler,
                )
            )

            is Resource2.Loading -> ContentUiState.Loading
            is Resource2.Success -> {
                // The sorting decides both the order and the set of sports shown, and every later
                // step walks this sorted list rather than resource.data.
                val sports: List<Sport> = sportsSorting.sortSports(
                    sports = resource.data,
                    optSportIds = sportsIdsSorting,
                )
                // An empty sorted list still shows the header, followed by the shared error item
                // in place of sport rows.
                if (sports.isEmpty()) {
                    ContentUiState.Success(
                        listOf<FlexibleComposeItem>(LineSportHeaderItem, errorItem)
                    )
                } else {
                    val items = buildList<FlexibleComposeItem> {
                        add(LineSportHeaderItem)
                        // Only the first LineChampionships whose sportId matches this sport is
                        // used, so a later entry for the same sport is ignored.
                        sports.forEach { sport: Sport ->
                            val sportChampionships = championships.firstOrNull { champs ->
                                champs.sportId == sport.id
                            }
                            // With a matching entry, isLoading = true gives a collapsed, loading
                            // row with no children. isLoading = false gives an expanded row
                            // followed by every championship in list order.
                            if (sportChampionships != null) {
                                add(
                                    LineSportItem(
                                        sport = sport,
                                        isLoading = sportChampionships.isLoading,
                                        isExpanded = !sportChampionships.isLoading,
                                    )
                                )
                                if (!sportChampionships.isLoading) {
                                    sportChampionships.championships.forEach { championship ->
                                        add(
                                            LineChampItem(
                                                sport = sport,
                                                championship = championship,
                                            )
                                        )
                                    }
                                }
                            } else {
                                // A sport with no championship entry is shown collapsed and not
                                // loading, with no child rows.
                                add(
                                    LineSportItem(
                                        sport = sport,
                                        isExpanded = false,
                                        isLoading = false,
                                    )
                                )
                            }
                        }
                    }
                    ContentUiState.Success(
                        contentItems = items,
                    )
                }
            }
        }
    }

    override fun mapFilters(
        selectedTimeFilter: TimeFilter,
    ): FiltersUiState {
        // The entries follow TimeFilter declaration order, minus ALL.
        return FiltersUiState(
            entries = timeFilters.mapTo(ArrayList()) { filter ->
                FiltersUiState.Entry(
                    isSelected = selectedTimeFilter == filter,
                    timeFilter = filter,
                )
            }
        )
    }
}
