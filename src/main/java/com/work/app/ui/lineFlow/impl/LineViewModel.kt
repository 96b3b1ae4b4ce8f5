/*
 * Drives the line sports screen: it loads the sports list for the current time filter and, per
 * tapped sport, loads that sport's championships as an expandable section. Every emission of the
 * filter repository's flow whose time filter differs from the last one loaded starts `loadSports`,
 * which clears any expanded championships and replaces the sports load. `sportsState`,
 * `championshipsState` and the configured sport ids are merged by `LineContentMapper` into one
 * content state, while the filter UI state is mapped from the time filter alone. User actions log
 * report events and then navigate, toggle a sport section or write a new filter to the repository.
 */
package com.work.app.ui.lineFlow.impl

import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.FilterEventModel
import com.work.app.model.Resource2
import com.work.app.model.Screen
import com.work.app.model.TimeFilter
import com.work.app.model.balanceStateFlow
import com.work.app.model.logger
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.ConfigureSportsNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.ClickChampEvent
import com.work.app.report.event.ClickFilterEvent
import com.work.app.report.event.ClickSportEvent
import com.work.app.repository.ChampMatchesFilter1Repository
import com.work.app.repository.ChampionshipsRepository
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.LineSportsRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.UISettings
import com.work.app.ui.lineFlow.LineContentMapper
import com.work.app.ui.lineFlow.LineContract
import com.work.app.ui.lineFlow.model.ContentUiState
import com.work.app.ui.lineFlow.model.FiltersUiState
import com.work.app.ui.lineFlow.model.LineChampionships
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * `selectedSportId` is a sport to expand automatically once a sports load containing it succeeds;
 * it is set to -1 after that first use.
 */
class LineViewModel(
    uiSettings: UISettings,
    private var selectedSportId: Int,
    userRepository: UserRepository,
    topMatchesIdsRepository: TopMatchesIdsRepository,
    configureSportsRepository: ConfigureSportsRepository,
    private val appReport: AppReport,
    private val filterRepository: ChampMatchesFilter1Repository,
    private val lineContentMapper: LineContentMapper,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    private val lineSportsRepository: LineSportsRepository,
    private val championshipsRepository: ChampionshipsRepository,
) : BaseComposeViewModel(), LineContract {

    /**
     * Starts as Loading, and each call to `loadSports` sets it back to Loading before fetching.
     */
    private val sportsState = MutableStateFlow<Resource2<List<Sport>>>(Resource2.Loading())
    /**
     * Holds one entry per expanded sport; an entry with `isLoading` true is the placeholder shown
     * while that sport's championships are being fetched.
     */
    private val championshipsState = MutableStateFlow<List<LineChampionships>>(emptyList())

    /**
     * Maps each sport id to its championship load, so collapsing the sport, reloading the sports
     * or clearing the view model can cancel it.
     */
    private val championshipJobs = hashMapOf<Int, Job>()

    /**
     * Holds the current sports load, which is cancelled before a new one starts so an older result
     * cannot overwrite a newer one.
     */
    private var sportsJob: Job? = null

    /**
     * Recomputed whenever any of the three sources emits. The upstream is only collected while the
     * UI subscribes, and the initial value is mapped from the sources' current values, so readers
     * get content before the first emission.
     */
    private val contentUiState: StateFlow<ContentUiState> = combine(
        sportsState,
        championshipsState,
        configureSportsRepository.sportIds,
    ) { sportsResource, championships, configuredSportIds ->
        lineContentMapper.mapContent(
            contentResponse = sportsResource,
            championships = championships,
            selectedSportIds = configuredSportIds,
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = lineContentMapper.mapContent(
            contentResponse = sportsState.value,
            championships = championshipsState.value,
            selectedSportIds = configureSportsRepository.sportIds.value,
        ),
    )

    /**
     * Only `withTimeFilter` is mapped, so filter changes in other fields still emit but map from
     * the same input.
     */
    private val filtersUiState: StateFlow<FiltersUiState> = filterRepository.filterFlow
        .map { lineContentMapper.mapFilters(it.withTimeFilter) }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = lineContentMapper.mapFilters(filterRepository.filter.withTimeFilter),
        )

    override val balanceState: StateFlow<BalanceState> = balanceStateFlow(this, uiSettings, userRepository)

    init {
        topMatchesIdsRepository.stopObservingTopMatchIds()

        // Remembers the last time filter loaded. If the flow first emits ALL, null differs from
        // ALL and a load starts. A later emission that changes only other filter fields still
        // carries ALL, so it triggers no reload.
        var onValue: TimeFilter? = null

        filterRepository.filterFlow.onEach { timeFilter ->
            if (onValue != timeFilter.withTimeFilter) {
                onValue = timeFilter.withTimeFilter
                loadSports(timeFilter.withTimeFilter)
            }
        }.launchIn(this)
    }

    /**
     * Loads the line sports for the given time filter. Expanded championships were loaded for the
     * old filter, so their jobs are cancelled and the list emptied first.
     */
    private fun loadSports(withTimeFilter: TimeFilter) {
        cancelChampionshipJobs()
        championshipsState.value = emptyList()
        // Cancelling with a null cause lets the old job's `onFailure` see a cause-less
        // cancellation and leave `sportsState` untouched.
        sportsJob?.cancel(null)
        sportsJob = launch {
            runCatching {
                sportsState.update { Resource2.Loading() }
                // Hold the result (or the error) until at least minTimeMs has passed
                val minTimeMs = 500L
                val startTime = System.currentTimeMillis()
                try {
                    val sports = lineSportsRepository.loadLineSports(withTimeFilter)
                    // If the repository answers in 120 ms, the code waits a further 380 ms; if it
                    // takes 700 ms, it does not wait.
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minTimeMs) {
                        val remaining = minTimeMs - elapsed
                        logger.log("delay ${remaining}ms, then return", "minExecutionTime")
                        delay(remaining)
                    }
                    sports
                } catch (e: Throwable) {
                    // A cancellation is rethrown at once, without the minimum wait, so a replaced
                    // or cleared job ends promptly.
                    if (e.isCancellation()) throw e
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minTimeMs) {
                        val remaining = minTimeMs - elapsed
                        logger.log("delay ${remaining}ms, then throw", "minExecutionTime")
                        delay(remaining)
                    }
                    throw e
                }
            }.onSuccess { sports ->
                sportsState.update { Resource2.Success(sports) }
                // `find` returns null if the pending sport is absent from this result, so
                // `selectedSportId` stays set and can still match on a later load.
                val sportForNavigation = sports.find { it.id == selectedSportId }
                if (sportForNavigation != null) {
                    // Reset before toggling so later reloads, such as after a filter change, do
                    // not expand the sport again. Passing `modifyScreen` false skips the click
                    // report event.
                    selectedSportId = -1
                    toggleChampionships(
                        sportId = sportForNavigation.id,
                        sportName = sportForNavigation.name,
                        timeFilter = withTimeFilter,
                        modifyScreen = false,
                    )
                }
            }.onFailure { e ->
                if (e is CancellationException) e.cause?.let { cause -> sportsState.update { Resource2.Error(throwable = cause) } } else sportsState.update { Resource2.Error(throwable = e) }
            }
        }
    }

    override fun retry() {
        // The retry action opens the sports configuration screen rather than reloading.
        navigate(
            navCmd = ConfigureSportsNavCmd(),
        )
    }

    override fun selectSport(sport: Sport) {
        toggleChampionships(
            sportId = sport.id,
            sportName = sport.name,
            timeFilter = filterRepository.filter.withTimeFilter,
            modifyScreen = true,
        )
    }

    override fun onActionSelected(action: Action) {
        // If the action matches the id passed to `dispatchById`, the lambda reloads sports for the
        // time filter currently in the repository.
        action.dispatchById(4100, this) { loadSports(filterRepository.filter.withTimeFilter) }
    }

    override val filtersState: StateFlow<FiltersUiState>
        get() = filtersUiState

    private fun cancelChampionshipJobs() {
        // Each stored job gets both its children and itself cancelled; the map is then emptied so
        // no stale sport id keeps a job.
        championshipJobs.forEach { entry ->
            entry.value.cancelChildren()
            entry.value.cancel(null)
        }
        championshipJobs.clear()
    }

    /**
     * Expands the sport if it has no entry in `championshipsState`; otherwise it collapses it.
     */
    private fun toggleChampionships(
        sportId: Int,
        sportName: String,
        timeFilter: TimeFilter,
        modifyScreen: Boolean,
    ) {

        val foundChampionships = championshipsState.value.find { it.sportId == sportId }
        if (foundChampionships == null) {
            if (modifyScreen) {
                appReport.logEvent(
                    ClickSportEvent(
                        type = ClickSportEvent.Type.BY_CLICK,
                        screen = Screen.LINE_SPORTS,
                        sportId = sportId,
                        sportName = sportName,
                    ),
                )
            }
            // The job is stored in `championshipJobs` right after `launch` returns, keyed by sport
            // id.
            val newJob = launch {
                runCatching {
                    // Adding the loading placeholder first makes a second tap on the same sport
                    // hit the `isLoading` check below and be ignored until the load ends.
                    championshipsState.update { it + LineChampionships(sportId = sportId, isLoading = true, championships = emptyList()) }
                    // Hold the result (or the error) until at least minTimeMs has passed
                    val minTimeMs = 350L
                    val startTime = System.currentTimeMillis()
                    try {
                        val championships = championshipsRepository.loadChampionships(sportId = sportId, timeFilter = timeFilter)
                        val elapsed = System.currentTimeMillis() - startTime
                        if (elapsed < minTimeMs) {
                            val remaining = minTimeMs - elapsed
                            logger.log("delay ${remaining}ms, then return", "minExecutionTime")
                            delay(remaining)
                        }
                        championships
                    } catch (e: Throwable) {
                        if (e.isCancellation()) throw e
                        val elapsed = System.currentTimeMillis() - startTime
                        if (elapsed < minTimeMs) {
                            val remaining = minTimeMs - elapsed
                            logger.log("delay ${remaining}ms, then throw", "minExecutionTime")
                            delay(remaining)
                        }
                        throw e
                    }
                }.onSuccess {
                    // The list is built from the current value, so entries for other sports added
                    // meanwhile are kept. The placeholder is removed and the loaded entry is
                    // appended at the end.
                    val mutableList = championshipsState.value.toMutableList()
                    mutableList.find { lineChamp -> lineChamp.sportId == sportId }?.also { mutableList.remove(it) }
                    mutableList.add(LineChampionships(sportId = sportId, isLoading = false, championships = it))
                    championshipsState.update { mutableList }
                }.onFailure { e ->
                    val throwable = if (e is CancellationException) e.cause else e
                    if (throwable == null) return@onFailure
                    val mutableList = championshipsState.value.toMutableList()
                    val find = mutableList.find { it.sportId == sportId }
                    // Removing the placeholder shows the sport as collapsed again, so tapping it
                    // retries the load.
                    if (find != null) {
                        mutableList.remove(find)
                        championshipsState.update { mutableList }
                    }
                    showError(errorMessageHandler.toErrorMessage(throwable = throwable))
                }
            }
            championshipJobs[sportId] = newJob
        } else {
            // Taps on a sport whose championships are still loading are ignored, so an in-flight
            // load is never cancelled by collapsing.
            if (foundChampionships.isLoading) return
            // The load has already finished at this point; cancelling and removing its job only
            // tidies the map before the entry is dropped from the state.
            championshipJobs[sportId]?.cancelChildren()
            championshipJobs[sportId]?.cancel(null)
            championshipJobs.remove(sportId)
            championshipsState.update { it - foundChampionships }
        }
    }

    override val contentState: StateFlow<ContentUiState>
        get() = contentUiState

    override fun selectChampionship(
        sport: Sport,
        championship: Championship,
    ) {
        appReport.logEvent(
            ClickChampEvent(
                screen = Screen.LINE_SPORTS,
                sportId = sport.id,
                champId = championship.id,
                champName = championship.name,
                sportName = sport.name,
            ),
        )

        val parameters = ChampMatchesParameters.forLine(
            sport = sport,
            championship = championship,
        )

        navigate(
            navCmd = ChampMatchesNavCmd(
                champMatchesParameters = parameters,
                champMatchesFilterStrategy = ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS,
            ),
        )
    }

    override fun searchMatches() {
        navigate(
            navCmd = SearchMatchesNavCmd(Screen.LINE_SPORTS, -1, true),
        )
    }

    override fun selectTimeFilter(timeFilter: TimeFilter) {
        // The report event is built from the filter as it was before the change.
        val filter = filterRepository.filter
        // Tapping the active time filter turns it off. If the filter holds one time filter and
        // that same one is tapped, it becomes ALL; tapping any other replaces it.
        if (filter.withTimeFilter == timeFilter) {
            appReport.logEvent(
                ClickFilterEvent(
                    model = FilterEventModel.TimeDisabled(fromPopup = false, timeFilter = timeFilter),
                    screen = Screen.LINE_SPORTS,
                    allEnabledModels = filter.toAllEnabledModels(),
                ),
            )
            filterRepository.setFilter(filter.copy(withTimeFilter = TimeFilter.ALL))
        } else {
            appReport.logEvent(
                ClickFilterEvent(
                    model = FilterEventModel.TimeEnabled(timeFilter = timeFilter),
                    screen = Screen.LINE_SPORTS,
                    allEnabledModels = filter.toAllEnabledModels(),
                ),
            )
            filterRepository.setFilter(filter.copy(withTimeFilter = timeFilter))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the championship jobs are cancelled explicitly here; `sportsJob` is not cancelled
        // in this method.
        cancelChampionshipJobs()
    }
}
