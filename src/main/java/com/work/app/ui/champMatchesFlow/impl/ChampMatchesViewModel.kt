/*
 * Drives the championship matches screen. It exposes sport, loading, balance, app bar and content
 * as StateFlows shared in the view model's own scope, and it turns user taps into filter updates,
 * analytics events and navigation. Content is rebuilt by the mapper whenever any of nine
 * repository or settings flows emits, so filter changes written to the repositories reach the UI
 * without direct calls. The filterStrategy given at construction decides which of two filter
 * repositories each handler reads and writes: the first holds time, video and statistics switches,
 * the second holds live, video and statistics switches. The init block starts top-match
 * observation, may show a guide dialog, and wires repository side effects before any handler runs.
 */
package com.work.app.ui.champMatchesFlow.impl

import com.work.api.model.ChampionshipMatches
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.model.BetRadarId
import com.work.app.model.ChampMatchesFilter1
import com.work.app.model.ChampMatchesFilter2
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.CouponWrapper
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouritesObserver
import com.work.app.model.FilterEventModel
import com.work.app.model.FilterResetType
import com.work.app.model.balanceStateFlow
import com.work.app.model.Resource2
import com.work.app.model.TimeFilter
import com.work.app.model.UIMatchCardType
import com.work.app.model.asMatchChain4
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.other.OrdinarItemBridge
import com.work.app.report.AppReport
import com.work.app.report.event.ClickFilterEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.repository.ChampMatchesFilter1Repository
import com.work.app.repository.ChampMatchesFilter2Repository
import com.work.app.repository.ChampMatchesRepository
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.StatisticStorage
import com.work.app.storage.UISettings
import com.work.app.ui.champMatchesFlow.ChampMatchesContentMapper
import com.work.app.ui.champMatchesFlow.ChampMatchesContract
import com.work.app.ui.champMatchesFlow.model.ChampMatchesConstants
import com.work.app.ui.champMatchesFlow.model.FilterChipAction
import com.work.app.ui.guideMatchTypeFlow.model.GuideMatchTypeCDR
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR
import com.work.app.ui.timeFilterDialogFlow.impl.TimeFilterDialogContractImpl
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import com.work.app.model.Action
import com.work.app.model.Resource2.Error
import com.work.app.model.Resource2.Loading
import com.work.app.model.Resource2.Success
import com.work.videosapi.model.MatchVideoId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Screen view model built on ProceedStakeViewModel, which supplies screen, navigate and
 * hideOrdinar. Most constructor dependencies are used only during construction to build flows. The
 * four repositories and the mapper are kept as fields because the handlers call them later.
 */
class ChampMatchesViewModel(
    appReport: AppReport,
    uiSettings: UISettings,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    ordinarItemBridge: OrdinarItemBridge,
    currenciesRepository: CurrenciesRepository,
    champMatchesParameters: ChampMatchesParameters,
    topMatchesIdsRepository: TopMatchesIdsRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    private val filterStrategy: ChampMatchesFilterStrategy,
    private val statisticStorage: StatisticStorage,
    private val filter1Repository: ChampMatchesFilter1Repository,
    private val filter2Repository: ChampMatchesFilter2Repository,
    private val champMatchesRepository: ChampMatchesRepository,
    private val champMatchesContentMapper: ChampMatchesContentMapper,
) : ProceedStakeViewModel(
    screen = ChampMatchesConstants.champMatchesScreen,
    userRepository = userRepository,
    observer = FavouritesObserver.createRarely(),
    favouriteMatchesRepository = favouriteMatchesRepository,
    appReport = appReport,
    couponRepository = couponRepository,
    currenciesRepository = currenciesRepository,
), ChampMatchesContract {

    /**
     * Starts as the sport of the first parameters entry, or null when there are no entries. This
     * class only reads it afterwards, so app bar and navigation use this value unless other code
     * in the module writes it.
     */
    internal val sportState = MutableStateFlow(champMatchesParameters.entries.firstOrNull()?.sport)
    /**
     * Set to true by refresh and by onBackPressed when matches exist. Reset to false on every
     * contentState emission.
     */
    private val loadingState = MutableStateFlow(false)

    override val sport: StateFlow<Sport?> = sportState
    override val loading: StateFlow<Boolean> = loadingState

    override val balanceState: StateFlow<BalanceState?> =
        balanceStateFlow(this, uiSettings = uiSettings, userRepository = userRepository)

    /**
     * The initial value is computed synchronously from sportState, so a new subscriber gets a
     * header before map runs. WhileSubscribed stops the upstream map when nothing collects.
     */
    override val appBarState = sport
        .map { champMatchesContentMapper.toAppBarUiState(it) }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = champMatchesContentMapper.toAppBarUiState(sportState.value)
        )

    // Nine sources exceed the typed combine overloads, so the values arrive as an array.
    override val contentState = combine(
        champMatchesRepository.matches,
        idsRepository.betRadarIdsFlow,
        topMatchesIdsRepository.topMatchIds,
        couponRepository.couponFlow,
        idsRepository.videoIdsFlow,
        uiSettings.matchCardTypeFlow,
        favouriteMatchesRepository.favouritesFlow,
        filter1Repository.filterFlow,
        filter2Repository.filterFlow,
    ) { values ->

        loadingState.update { false }
        // Each index must match the position of its flow in the combine call above. Reordering the
        // sources without changing these indices would cast the wrong values. Every emission
        // clears the loading flag first, Loading and Error resources included, so the refresh
        // indicator ends on the next combined value from any of the nine sources.
        val resource2Matches = values[0] as Resource2<List<ChampionshipMatches>>
        val betRadarIds = values[1] as Map<Long, BetRadarId>
        val topMatchesIds = values[2] as Set<Long>
        val couponWrapper = values[3] as CouponWrapper
        val videoIds = values[4] as Map<Long, MatchVideoId>
        val matchCardType = values[5] as UIMatchCardType
        val favouriteMatches = values[6] as FavouriteMatches
        val filter1 = values[7] as ChampMatchesFilter1
        val filter2 = values[8] as ChampMatchesFilter2
        // filterStrategy is passed through so the mapper can tell which of the two filters applies
        // to the list.
        champMatchesContentMapper.toContentUiState(
            resource2Matches, betRadarIds, topMatchesIds, couponWrapper, videoIds,
            matchCardType, favouriteMatches, filter1, filter2, filterStrategy
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = champMatchesContentMapper.toContentUiState(
            champMatchesRepository.matches.value, idsRepository.betRadarIds,
            topMatchesIdsRepository.topMatchIds.value, couponRepository.coupon,
            idsRepository.videoIds, uiSettings.matchCardType,
            favouriteMatchesRepository.favouritesFlow.value, filter1Repository.filter,
            filter2Repository.filter, filterStrategy,
        )
    )

    /**
     * Shares filter1Repository as its time filter repository, so a time picked in the dialog lands
     * in the same filterFlow that init forwards to the matches repository.
     */
    override val timeFilterDialog = TimeFilterDialogContractImpl(
        coroutineScope = this,
        screen = ChampMatchesConstants.champMatchesScreen,
        appReport = appReport,
        timeFilterRepository = filter1Repository,
    )

    init {
        // Called during construction, so top match ids can start arriving before the first
        // collector of contentState.
        topMatchesIdsRepository.startObservingTopMatchIds()
        statisticStorage.clearStatistics()

        // On a launch count of 5 the theme and navigation style guide opens with initialOpening =
        // true. On 10 the match type guide opens. Any other count shows no dialog.
        when (statisticStorage.getLaunchCount()) {
            5 -> ComposeDialogRoutingBridge.showDialogOnLastHost(
                GuideThemeAndNavStyleCDR(screen, initialOpening = true)
            )

            10 -> ComposeDialogRoutingBridge.showDialogOnLastHost(
                GuideMatchTypeCDR(screen)
            )
        }

        // Only the time strategy links a filter to the match request: each filter1 emission passes
        // its withTimeFilter to setTimeFilter, and this stops when the view model's scope is
        // cancelled. Under the live strategy the time filter never reaches the matches repository.
        when (filterStrategy) {
            ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS -> {
                filter1Repository.filterFlow
                    .onEach { champMatchesRepository.setTimeFilter(timeFilter = it.withTimeFilter) }
                    .launchIn(scope = this)
            }

            ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS -> {}
        }

        // Each Success list is handed to ordinarItemBridge together with this screen. Loading and
        // Error emissions send nothing to the bridge.
        champMatchesRepository.matches
            .onEach {
                when (it) {
                    is Loading, is Error -> {}
                    is Success -> ordinarItemBridge.showChampionshipMatches(it.data, screen)
                }
            }
            .launchIn(scope = this)
    }

    /**
     * Hides the ordinar first, then resets only the repository of the active strategy with the
     * given type; the other repository is left as it is. onResetFilter routes here as well.
     */
    override fun onClearRequested(type: FilterResetType) {
        hideOrdinar(this)

        when (filterStrategy) {
            ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS ->
                filter1Repository.resetFilter(type, screen)

            ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS ->
                filter2Repository.resetFilter(type, screen)
        }
    }

    override fun onActionSelected(action: Action) {
        // Passes 4100 and onRetry as the handler to dispatchById, so the retry path is the same
        // one used by onRetry.
        action.dispatchById(4100, this) {
            onRetry()
        }
    }

    /**
     * Each toggle reads the current filter, flips one boolean, logs a ClickFilterEvent, then
     * writes the copy back. allEnabledModels is computed from the filter before the flip. Example:
     * withVideo false gives Video(enabled = true) in the event, and then a setFilter with
     * withVideo = true. The hideOrdinar call runs even for chips that do nothing under the current
     * strategy.
     */
    override fun toggleFilterChip(action: FilterChipAction) {
        hideOrdinar(this)

        when (filterStrategy) {
            ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS -> {
                when (action) {
                    // Only opens the time dialog; the filter itself changes later, through the
                    // dialog's own repository writes.
                    FilterChipAction.TIME_DIALOG -> timeFilterDialog.emitCurrentTime()

                    FilterChipAction.TOGGLE_VIDEO -> {
                        val filter1 = filter1Repository.filter
                        val withVideoEnabled = !filter1.withVideo
                        appReport.logEvent(
                            ClickFilterEvent(
                                model = FilterEventModel.Video(enabled = withVideoEnabled),
                                screen = ChampMatchesConstants.champMatchesScreen,
                                allEnabledModels = filter1.toAllEnabledModels(),
                            )
                        )

                        filter1Repository.setFilter(
                            filter1.copy(
                                withVideo = withVideoEnabled,
                            )
                        )
                    }

                    // Under this strategy the statistics switch is read from and written to
                    // filter1Repository, the same as the video toggle. filter2Repository is not
                    // touched here.
                    FilterChipAction.TOGGLE_STATISTICS -> {
                        val filter2 = filter1Repository.filter
                        val withStatsEnabled = !filter2.withStatistics
                        appReport.logEvent(
                            ClickFilterEvent(
                                model = FilterEventModel.Statistics(enabled = withStatsEnabled),
                                screen = ChampMatchesConstants.champMatchesScreen,
                                allEnabledModels = filter2.toAllEnabledModels(),
                            )
                        )

                        filter1Repository.setFilter(
                            filter2.copy(
                                withStatistics = withStatsEnabled,
                            )
                        )
                    }

                    // The live chip does nothing under the time strategy.
                    FilterChipAction.LIVE_FILTER -> {}
                }
            }

            ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS -> {
                when (action) {
                    // Same read, flip, log, write order as the other toggles. The change reaches
                    // the UI only through filter2Repository.filterFlow in contentState.
                    FilterChipAction.LIVE_FILTER -> {
                        val filter2 = filter2Repository.filter
                        val withLiveEnabled = !filter2.withLive
                        appReport.logEvent(
                            ClickFilterEvent(
                                model = FilterEventModel.Live(enabled = withLiveEnabled),
                                screen = ChampMatchesConstants.champMatchesScreen,
                                allEnabledModels = filter2.toAllEnabledModels(),
                            )
                        )

                        filter2Repository.setFilter(
                            filter2.copy(
                                withLive = withLiveEnabled,
                            )
                        )
                    }

                    FilterChipAction.TOGGLE_VIDEO -> {
                        val filter2 = filter2Repository.filter
                        val withVideoEnabled = !filter2.withVideo
                        appReport.logEvent(
                            ClickFilterEvent(
                                model = FilterEventModel.Video(enabled = withVideoEnabled),
                                screen = ChampMatchesConstants.champMatchesScreen,
                                allEnabledModels = filter2.toAllEnabledModels(),
                            )
                        )

                        filter2Repository.setFilter(
                            filter2.copy(
                                withVideo = withVideoEnabled,
                            )
                        )
                    }

                    FilterChipAction.TOGGLE_STATISTICS -> {
                        val filter2 = filter2Repository.filter
                        val withStatsEnabled = !filter2.withStatistics
                        appReport.logEvent(
                            ClickFilterEvent(
                                model = FilterEventModel.Statistics(enabled = withStatsEnabled),
                                screen = ChampMatchesConstants.champMatchesScreen,
                                allEnabledModels = filter2.toAllEnabledModels(),
                            )
                        )

                        filter2Repository.setFilter(
                            filter2.copy(
                                withStatistics = withStatsEnabled,
                            )
                        )
                    }

                    // The time dialog chip does nothing under the live strategy.
                    FilterChipAction.TIME_DIALOG -> {
                    }
                }
            }
        }
    }

    /**
     * Sets the loading flag to whatever hasMatches returns. When it is true, the flag stays on
     * until the next contentState emission resets it.
     */
    override fun onBackPressed() {
        val hasMatches = champMatchesRepository.hasMatches()
        loadingState.update { hasMatches }
    }

    /**
     * Under the time strategy the action argument is ignored. If a time filter other than ALL is
     * active, it is reset to ALL and TimeDisabled is logged with fromPopup = false and the
     * previous time filter. If the filter is already ALL, the dialog opens instead. Under the live
     * strategy the call goes to toggleFilterChip.
     */
    override fun onFilterChipClick(action: FilterChipAction) {
        when (filterStrategy) {
            ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS -> {
                hideOrdinar(this)

                val filter1 = filter1Repository.filter
                // The event is built from filter1 before the copy, so it reports the time filter
                // being removed and the models that were enabled up to now.
                if (filter1.withTimeFilter != TimeFilter.ALL) {
                    with(filter1) {
                        val event = ClickFilterEvent(
                            model = FilterEventModel.TimeDisabled(
                                fromPopup = false,
                                timeFilter = withTimeFilter,
                            ), screen = ChampMatchesConstants.champMatchesScreen, allEnabledModels = toAllEnabledModels()
                        )
                        appReport.logEvent(event)
                    }

                    filter1Repository.setFilter(
                        filter1.copy(
                            withTimeFilter = TimeFilter.ALL
                        )
                    )
                } else {
                    timeFilterDialog.emitCurrentTime()
                }
            }

            ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS -> toggleFilterChip(action)
        }
    }

    /**
     * Opens search with fromBackStack = true. When no sport is set the sportId sent is -1.
     */
    override fun onRetry() {
        hideOrdinar(this)

        navigate(
            navCmd = SearchMatchesNavCmd(
                screen = screen,
                sportId = sportState.value?.id ?: -1,
                fromBackStack = true,
            )
        )
    }

    /**
     * Opens match search for the current sport, from the toolbar's search icon.
     */
    fun searchMatches() {
        // The ordinar is hidden before navigating, as in the other handlers that leave or change
        // the list.
        hideOrdinar(this)
        navigate(
            navCmd = SearchMatchesNavCmd(
                screen = screen,
                sportId = sportState.value?.id ?: -1,
            )
        )
    }

    /**
     * Pull to refresh: the loading flag stays on until the next content emission clears it.
     */
    fun refresh() {
        // The flag is raised before refreshMatches is called. If the refresh makes contentState
        // emit, that emission clears the flag; with the reverse order the emission's false would
        // be overwritten by true.
        loadingState.value = true
        champMatchesRepository.refreshMatches()
    }

    override fun onResetFilter(type: FilterResetType) {
        onClearRequested(type)
    }

    /**
     * Navigation comes first. The current repository match data is converted by asMatchChain4 into
     * matchChain, so the list passed along is the one in the repository at click time, not the
     * filtered content.
     */
    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {
        navigate(
            navCmd = MatchNavCmd(
                match = match,
                matchId = match.id,
                fromScreen = screen,
                matchChain = champMatchesRepository.matches.value.data.asMatchChain4()
            )
        )

        // Both values are assigned in each branch of the when below, so they can stay val without
        // initial values.
        val timeFilter: TimeFilter?
        val hasVideo: Boolean

        when (filterStrategy) {
            ChampMatchesFilterStrategy.TIME_VIDEO_FILTERS -> {
                // Under the time strategy the analytics event reports the active time filter and
                // the video switch from filter1Repository.
                timeFilter = filter1Repository.filter.withTimeFilter
                hasVideo = filter1Repository.filter.withVideo
            }

            ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS -> {
                val filter2 = filter2Repository.filter

                // The live strategy has no time filter, so the event carries null and only the
                // video switch from filter2.
                timeFilter = null
                hasVideo = filter2.withVideo
            }
        }

        // Logged after navigate, with the filter state read when the click is handled.
        appReport.logEvent(
            ClickMatchEvent(
                from = from,
                match = match,
                screen = screen,
                timeFilter = timeFilter,
                withVideo = hasVideo,
            )
        )
    }
}
