/*
 * Loads the sports list once, orders it by the configured sport ids and keeps track of which sport
 * is selected. The load status, the selected sport and the configured ids are combined into a
 * single UI state flow. When no valid sport is selected, that combine picks a default, and the new
 * selection makes it run again. A click only reports the sport and marks it as pending, and a
 * later selectSport call with the same sport commits it. Calendar requests and date choices go
 * through the bridge, whose sportId property holds the chosen date in milliseconds, or null for
 * today.
 */
package com.work.app.ui.resultsFlow.impl

import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.model.navCmd.ConfigureSportsNavCmd
import com.work.app.navigation.events.scrollContent
import com.work.app.other.impl.SportsSortingImpl
import com.work.app.report.AppReport
import com.work.app.report.event.ClickSportEvent
import com.work.app.repository.impl.AllSportsRepositoryImpl
import com.work.app.repository.impl.ConfigureSportsRepositoryImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.ui.resultsFlow.ResultsBridge
import com.work.app.ui.resultsFlow.ResultsContentMapper
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.ui.resultsFlow.model.ResultsConstants
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.calendarDialog.CalendarDialogUiState
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.DateUtils
import com.work.app.util.isCancellation
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A sportIndex of -1 means no sport is configured, so defaultSportId falls back to the stored last
 * selection.
 */
class ResultsViewModel internal constructor(
    sportsSorting: SportsSortingImpl,
    sportIndex: Int,
    resultsContentMapper: ResultsContentMapper,
    configureSportsRepository: ConfigureSportsRepositoryImpl,
    private val report: AppReport,
    internal val statisticStorage: StatisticStorageImpl,
    private val sportsRepository: AllSportsRepositoryImpl,
    override val bridge: ResultsBridge
) : BaseComposeViewModel(), ResultsContract {
    override val unauthorizedContract: UnauthorizedContract = UnauthorizedContractImpl(
        screen = ResultsConstants.resultsScreen,
        appReport = report,
        navCmdEvents = this
    )

    /**
     * Holds the last state the combine produced, so a pass that only triggers a default selection
     * can return it and the screen does not show a different state in between. Its initial
     * Loading(null) also seeds stateIn.
     */
    private var lastUiState: UiState<ContentUiState> = UiState.Loading(null)
    /**
     * Only loadSports writes this; it moves through Loading, then Success or Error, for each load.
     */
    private val sportsResource = MutableStateFlow<Resource2<List<Sport>>>(Resource2.Loading())
    private val calendarRequests = MutableSharedFlow<CalendarDialogUiState>()
    /**
     * Stays null until the combine or a swipe picks a sport, and is reset to null when the sorted
     * list is empty.
     */
    internal val selectedSportState = MutableStateFlow<Sport?>(value = null)
    private val sportClickEvents = MutableSharedFlow<Sport>()
    private val sportSwipeEvents = MutableSharedFlow<Sport>()
    /**
     * Holds the sorting, mapper, storage and index, which the combine and defaultSportId read back
     * through it; its selection listener is uiActionListener.
     */
    private val stateCreator = ResultsViewStateCreator(
        sportSelectionListener = ::uiActionListener,
        sportsSorting = sportsSorting,
        sportIndex = sportIndex,
        statisticStorage = statisticStorage,
        currentSportFlow = selectedSportState,
        resultsContentMapper = resultsContentMapper
    )

    /**
     * Pending sport from a click in onSportSelected. While it is set, selectSport ignores every
     * other sport, and it is cleared once the same sport is committed.
     */
    private var selectedSport: Sport? = null

    val uiStateFlow = combine(
        sportsResource,
        selectedSportState,
        configureSportsRepository.sportIds
    ) { sports, currentSport, sportsIdsSorting ->
        val mapper = stateCreator.resultsContentMapper
        val state = when (sports) {
            is Resource2.Error -> mapper.toError(sports.throwable)
            is Resource2.Loading -> mapper.toLoading()
            is Resource2.Success -> {
                // Sorting runs again whenever any of the three inputs emits, so new configured ids
                // reorder the list and check the selection again without a reload.
                val sortedSports = stateCreator.sportsSorting.sortSports(sports.data, sportsIdsSorting)
                // Clearing the selection here means a later non-empty list goes through the
                // default-selection branch again.
                if (sortedSports.isEmpty()) {
                    stateCreator.currentSportFlow.update { null }
                    mapper.toEmptySuccess()
                } else if (currentSport == null) {
                    // Nothing selected yet: pick the default sport and keep the previous state
                    val defaultSport = sortedSports.firstOrNull { it.id == defaultSportId() }
                    // The listener selects it (the combine runs again with it) and emits a swipe
                    // event after 300 ms; this pass keeps the last emitted state.
                    stateCreator.sportSelectionListener(defaultSport ?: sortedSports.first())
                    lastUiState
                } else {
                    // The match is by id, so toSuccess gets the sport object from the freshly
                    // sorted list.
                    val sport = sortedSports.firstOrNull { it.id == currentSport.id }
                    if (sport != null) {
                        mapper.toSuccess(sport, sortedSports)
                    } else {
                        // The selected sport is no longer in the list, so the same default
                        // fallback as the null case is used.
                        val defaultSport = sortedSports.firstOrNull { it.id == defaultSportId() }
                        stateCreator.sportSelectionListener(defaultSport ?: sortedSports.first())
                        lastUiState
                    }
                }
            }
        }
        lastUiState = state
        state
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = lastUiState
    )

    override val uiState2: StateFlow<UiState<ContentUiState>>
        get() = uiStateFlow
    val unauthorizedContractValue: UnauthorizedContract
        get() = unauthorizedContract
    override val sportFlow: Flow<Sport>
        get() = sportClickEvents
    override val eventFlow: SharedFlow<Sport>
        get() = sportSwipeEvents
    override val uiState: Flow<CalendarDialogUiState>
        get() = calendarRequests
    val selectedSportFlow: StateFlow<Sport?> = selectedSportState.asStateFlow()

    init {
        // Loading starts at construction, before anything collects uiStateFlow.
        loadSports()
    }

    private fun loadSports() {
        launch {
            // runCatching also catches CancellationException; onFailure decides what to do with
            // it.
            runCatching {
                sportsResource.update { Resource2.Loading() }
                // The request takes at least this long, so the loading state does not flicker
                val minExecutionTime = 250L
                // Example: if getAllSports returns after 100 ms, the coroutine waits the remaining
                // 150 ms before returning.
                val startTime = System.currentTimeMillis()
                val sports = try {
                    val result = sportsRepository.getAllSports()
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minExecutionTime) {
                        val remaining = minExecutionTime - elapsed
                        logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                        delay(remaining)
                    }
                    result
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown at once, without the minimum wait.
                    if (throwable.isCancellation()) {
                        throw throwable
                    }
                    // Failures also wait out the rest of the 250 ms, so an error appears no sooner
                    // than a result would.
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minExecutionTime) {
                        val remaining = minExecutionTime - elapsed
                        logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                        delay(remaining)
                    }
                    throw throwable
                }
                sports
            }.onSuccess { sports ->
                sportsResource.update { Resource2.Success(sports) }
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    // A cancellation with a cause is shown as an Error carrying that cause. A bare
                    // cancellation leaves the resource as it is, so the state stays Loading.
                    val cause = throwable.cause
                    if (cause != null) {
                        sportsResource.update { Resource2.Error(throwable = cause) }
                    }
                } else {
                    sportsResource.update { Resource2.Error(throwable = throwable) }
                }
            }
        }
    }

    // The configured sport id, or the last selected one when none is configured
    private fun defaultSportId(): Int {
        // Example: a sportIndex of 5 returns 5. A sportIndex of -1 returns the stored id, or -1 if
        // none is stored; callers then use the first sorted sport when no sport has that id.
        val sportId = stateCreator.sportIndex
        return if (sportId == -1) {
            stateCreator.statisticStorage.preferences.getInt("stat_last_selected_results_sport_id_key", -1)
        } else {
            sportId
        }
    }

    override fun onActionSelected(action: Action) {
        // loadSports is passed as the handler, and it sets Loading first, so a retry shows the
        // loading state again.
        action.dispatchById(4100, this) { loadSports() }
    }

    override fun onRefresh() {
        // New id orders arrive through configureSportsRepository.sportIds and reorder the list
        // through the combine.
        navigate(navCmd = ConfigureSportsNavCmd())
    }

    override fun refresh() {
        launch {
            // The shared flow has no replay or buffer, so a request emitted while nothing collects
            // uiState is dropped.
            calendarRequests.emit(
                CalendarDialogUiState(
                    selectedDateMills = bridge.sportId ?: System.currentTimeMillis()
                )
            )
        }
    }

    override fun onDateSelected(dateMillis: Long) {
        // Today is stored as null and any other day as its milliseconds, so refresh opens on the
        // current time for today.
        if (DateUtils.isSameDay(Date(dateMillis), Date())) {
            bridge.sportId = null
        } else {
            bridge.sportId = dateMillis
        }
    }

    override fun onSportSelected(sport: Sport) {
        // Tapping the sport that is already selected scrolls the content instead of selecting it
        // again.
        if (selectedSportState.value == sport) {
            scrollContent("/match_results/{screen_bundle}/{no_anim}")
        } else {
            report.logEvent(
                ClickSportEvent(
                    type = ClickSportEvent.Type.BY_CLICK,
                    screen = ResultsConstants.resultsScreen,
                    sportId = sport.id,
                    sportName = sport.name
                )
            )
            // The selection is not changed here. selectSport commits it when it is called with
            // this same sport.
            selectedSport = sport
            launch {
                // The click event is emitted before the swipe event, in one coroutine; each emit
                // can suspend until its collectors take it.
                sportClickEvents.emit(sport)
                sportSwipeEvents.emit(sport)
            }
        }
    }

    override fun selectSport(sport: Sport) {
        // Repeated calls for the current sport do nothing.
        if (selectedSportState.value == sport) return
        val selectedSport = selectedSport
        if (selectedSport != null) {
            // Example: after a click on sport C, selectSport(B) does nothing, and selectSport(C)
            // clears the pending value and commits C.
            if (selectedSport != sport) return
            this.selectedSport = null
            statisticStorage.setLastSelectedResultsSportId(sport.id)
            selectedSportState.update { sport }
        } else {
            // With no pending click, the change is treated as a swipe: it is logged as BY_SWIPE,
            // committed and emitted as a swipe event.
            report.logEvent(
                ClickSportEvent(
                    type = ClickSportEvent.Type.BY_SWIPE,
                    screen = ResultsConstants.resultsScreen,
                    sportId = sport.id,
                    sportName = sport.name
                )
            )
            statisticStorage.setLastSelectedResultsSportId(sport.id)
            selectedSportState.update { sport }
            launch { sportSwipeEvents.emit(sport) }
        }
    }

    override fun setLoading(isVisible: Boolean) {
        bridge.setVisible(isVisible)
        // Hiding also resets the bridge; showing leaves it unchanged.
        if (isVisible.not()) {
            bridge.reset()
        }
    }

    /**
     * The combine calls this for default selections. Setting the value directly makes the combine
     * run again with a non-null sport.
     */
    private fun uiActionListener(sport: Sport) {
        statisticStorage.setLastSelectedResultsSportId(sport.id)
        selectedSportState.value = sport
        launch {
            delay(300)
            sportSwipeEvents.emit(sport)
        }
    }
}
