/*
 * Implements the time filter dialog contract on top of a time filter repository, running its
 * coroutines in the given view model's context. The selected filter is mapped from the
 * repository's filter flow into a state flow. Applying or clearing a filter logs a click event
 * built from the current model, then writes the new value to the repository. Both are skipped when
 * the filter already holds the requested value.
 */
package com.work.app.ui.timeFilterDialogFlow.impl

import com.work.app.model.FilterEventModel
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import com.work.app.model.TimeFilterModel
import com.work.app.report.AppReport
import com.work.app.report.event.ClickFilterEvent
import com.work.app.repository.TimeFilterRepository
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract
import com.work.app.uiCoreCompose.viewModel.BaseFavouriteMatchesViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Реализация контракта для окна выбора временного фильтра
 * */
class TimeFilterDialogContractImpl(
    private val coroutineScope: BaseFavouriteMatchesViewModel,
    private val screen: Screen,
    private val appReport: AppReport,
    private val timeFilterRepository: TimeFilterRepository<*>
): TimeFilterDialogContract, CoroutineScope {

    /**
     * Launched coroutines and the stateIn collection run in the view model's context, so they are
     * cancelled along with it.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * No replay and no buffer: a tick emitted while nothing collects is dropped, and late
     * collectors never see earlier ticks.
     */
    private val tickSource = MutableSharedFlow<Long>()
    private val tickFlow = tickSource
    override val timeFlow: Flow<Long>
            get() = tickFlow

    override val timeFilterState: StateFlow<TimeFilter>

    init {
        val source = timeFilterRepository.filterFlow
        // Default WhileSubscribed stops collecting the repository flow as soon as the last
        // subscriber leaves and restarts on the next one. initialValue reads the repository's
        // current filter, so the state is correct before the first emission.
        timeFilterState = source.map { it.timeFilter }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = timeFilterRepository.filter.timeFilter
        )
    }

    /**
     * emit suspends, so it is launched in this scope. Each call pushes one
     * System.currentTimeMillis value to the current timeFlow collectors.
     */
    fun emitCurrentTime() {
        launch {
            tickSource.emit(System.currentTimeMillis())
        }
    }

    override fun applyTimeFilter(timeFilter: TimeFilter): Boolean {
        val currentModel = timeFilterRepository.filter
        // Picking TODAY while TODAY is already set returns false with no event and no write.
        if (currentModel.timeFilter == timeFilter) return false
        val event = ClickFilterEvent(
            model = FilterEventModel.TimeEnabled(timeFilter),
            screen = screen,
            allEnabledModels = currentModel.toAllEnabledModels()
        )
        // Logging before the write means allEnabledModels describes the filters as they were
        // before this change.
        appReport.logEvent(event)
        timeFilterRepository.setTimeFilter(timeFilter)
        return true
    }

    override fun dismiss() {
        val currentModel = timeFilterRepository.filter
        val time = TimeFilter.ALL
        // Dismissing while the filter is ALL does nothing. Otherwise the TimeDisabled event
        // records the filter being cleared.
        if (currentModel.timeFilter == time) return
        val event = ClickFilterEvent(
            model = FilterEventModel.TimeDisabled(true, currentModel.timeFilter),
            screen = screen,
            allEnabledModels = currentModel.toAllEnabledModels()
        )
        appReport.logEvent(event)
        timeFilterRepository.setTimeFilter(time)
    }
}
