/*
 * Provides a LineContract for previews. Content comes from a local resource flow mapped through
 * LineContentMapperImpl with no championships and no preferred sort ids, and filters come from a
 * local time-filter flow. Both states are shared in the given scope only while subscribed, and
 * each starts from a value mapped synchronously from its flow's current value. Choosing an action
 * or a time filter sets a fresh Loading, waits two seconds, and then restores the resource given
 * at construction. The remaining user actions do nothing.
 */
package com.work.app.ui.lineFlow.impl

import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import com.work.app.ui.lineFlow.LineContract
import com.work.app.ui.lineFlow.model.ContentUiState
import com.work.app.ui.lineFlow.model.FiltersUiState
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.preview.PreviewErrorMessageHandler
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.preview.PreviewSportsSorting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PreviewLineContract(
    private val coroutineScope: CoroutineScope,
    private val loadingResource: Resource2.Loading<List<Sport>>,
) : LineContract, CoroutineScope by coroutineScope {
    /**
     * The flow starts at the resource passed in and is always set back to it. Because that
     * resource is a Loading, the content maps to ContentUiState.Loading.
     */
    private val resourceFlow = MutableStateFlow<Resource2<List<Sport>>>(loadingResource)
    private val contentMapper: LineContentMapperImpl = LineContentMapperImpl(
        PreviewSportsSorting,
        PreviewErrorMessageHandler
    )

    private val timeFilterFlow = MutableStateFlow(TimeFilter.ALL)
    override val balanceState: StateFlow<BalanceState> = MutableStateFlow(
        PreviewObjects.balanceState
    )

    override fun retry() {
        // Do nothing.
    }

    override fun selectSport(sport: Sport) {
        // Do nothing.
    }

    override fun selectChampionship(
        sport: Sport,
        championship: Championship,
    ) {
        // Do nothing.
    }

    /**
     * The initial value is mapped eagerly, so a collector sees content before the upstream map has
     * emitted.
     */
    override val contentState = resourceFlow
        .map {
            contentMapper.mapContent(
                resource = it,
                championships = emptyList(),
                sportsIdsSorting = emptyList(),
            )
        }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = contentMapper.mapContent(
                resource = resourceFlow.value,
                championships = emptyList(),
                sportsIdsSorting = emptyList(),
            ),
        )

    override val filtersState = timeFilterFlow
        .map { timeFilter ->
            contentMapper.mapFilters(
                selectedTimeFilter = timeFilter,
            )
        }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = contentMapper.mapFilters(
                selectedTimeFilter = timeFilterFlow.value,
            ),
        )

    override fun searchMatches() {
        // Do nothing.
    }

    override fun onActionSelected(action: Action) {
        // Each call launches its own coroutine, so overlapping calls run side by side. Every one
        // of them ends by writing loadingResource, so the last delay to finish leaves the flow
        // there.
        launch {
            resourceFlow.update { Resource2.Loading() }
            delay(2_000L)
            resourceFlow.update { loadingResource }
        }
    }

    override fun selectTimeFilter(timeFilter: TimeFilter) {
        // The filter changes at once, while the content goes through the same two-second reload as
        // an action with id 0.
        timeFilterFlow.update { timeFilter }
        onActionSelected(
            action = Action.ById(0)
        )
    }
}
