/*
 * The live dialog contract, reading the selected sport from the filter repository and the offered
 * sports from showSports. Its content state combines the repository's filter flow with that list
 * through the shared mapper. Clicks and dismissals write the repository's sport filter and log a
 * report event. Show and selection signals go out on shared flows as timestamps. All coroutines
 * run in the view model's context.
 */
package com.work.app.ui.sportFilterDialogFlow.impl

import com.work.api.model.Sport
import com.work.app.model.FilterEventModel
import com.work.app.model.SportFilterModel
import com.work.app.model.Screen
import com.work.app.report.AppReport
import com.work.app.report.event.ClickFilterEvent
import com.work.app.repository.MainMatchesFilterRepository
import com.work.app.ui.mainMatchesFlow.AbstractMainMatchesViewModel
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class SportFilterDialogContractImpl(
    val coroutineScope: AbstractMainMatchesViewModel,
    private val screen: Screen,
    private val appReport: AppReport,
    private val sportFilterRepository: MainMatchesFilterRepository,
) : SportFilterDialogContract, CoroutineScope {

    private val availableSportsState = MutableStateFlow<List<Sport>>(listOf())

    /**
     * Gives launch and stateIn the context of the view model passed in.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Default shared flows have no replay or buffer, so a timestamp emitted while nothing collects
     * is lost.
     */
    private val showEvents = MutableSharedFlow<Long>()
    override fun observeResetRequests() = showEvents
    private val dismissEvents = MutableSharedFlow<Long>()
    override fun observeSelectedSportId() = dismissEvents

    private val contentMapper = SportFilterDialogContentMapperImpl()
    /**
     * Combine emits only after both sources have produced a value, and the initial value fills the
     * state until then.
     */
    private val contentUiState =
        combine(
            sportFilterRepository.filterFlow,
            availableSportsState,
        ) { filter: SportFilterModel, availableSports: List<Sport> ->
            contentMapper.mapToContentUiState(filter.sport, availableSports)
        }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = contentMapper.mapToContentUiState(sportFilterRepository.filter.sport, availableSportsState.value),
        )

    override val uiState
        get() = contentUiState

    override fun onSportClick(sport: Sport) {
        val filter = sportFilterRepository.filter
        // Clicking the sport that is already set does nothing: no report, no repository write, no
        // selection event.
        if (filter.sport == sport) return

        // Logged before the repository write, so allEnabledModels describes the filter as it was
        // before this click.
        appReport.logEvent(
            ClickFilterEvent(
                model = FilterEventModel.SportEnabled(sport),
                screen = screen,
                allEnabledModels = filter.toAllEnabledModels(),
            )
        )

        sportFilterRepository.setSportFilter(sport)
        // Emit suspends while onSportClick does not, so each emission runs in its own coroutine.
        launch {
            dismissEvents.emit(System.currentTimeMillis())
        }
    }

    fun showSports(availableSports: List<Sport>) {
        // The list is stored before the show signal, so a collector reacting to the signal reads
        // the new sports.
        availableSportsState.value = availableSports

        launch {
            showEvents.emit(System.currentTimeMillis())
        }
    }

    override fun dismiss() {
        val filter = sportFilterRepository.filter
        val sport = filter.sport

        // With no sport set, dismiss neither logs nor writes; otherwise it reports the sport as
        // disabled from the popup and clears it.
        if (sport != null) {
            appReport.logEvent(
                ClickFilterEvent(
                    model = FilterEventModel.SportDisabled(sport, fromPopup = true),
                    screen = screen,
                    allEnabledModels = filter.toAllEnabledModels()
                )
            )

            sportFilterRepository.setSportFilter(null)
        }
    }
}
