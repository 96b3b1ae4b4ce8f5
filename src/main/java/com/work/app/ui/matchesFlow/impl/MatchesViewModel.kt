/*
 * Builds the matches screen state from repository flows and turns user actions into filter
 * changes, reloads, navigation and analytics events. The app bar state follows the selected sport.
 * The content state combines eight flows through the content mapper, and every combined emission
 * clears the loading flag that onRetry may have set. At start the view model begins observing top
 * match ids and passes each successful matches list to the ordinar bridge. Most actions call
 * hideOrdinar before doing their work.
 */
package com.work.app.ui.matchesFlow.impl

import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouritesObserver
import com.work.app.model.FilterEventModel
import com.work.app.model.FilterResetType
import com.work.app.model.balanceStateFlow
import com.work.app.model.BetRadarId
import com.work.app.model.CouponWrapper
import com.work.app.model.MatchesFilter
import com.work.app.model.Resource2
import com.work.app.model.UIMatchCardType
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.model.toMatchChain
import com.work.app.model.touch
import com.work.app.other.OrdinarItemBridge
import com.work.app.report.AppReport
import com.work.app.report.event.ClickChampEvent
import com.work.app.report.event.ClickFilterEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.MatchesFilterRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.MatchesRepositoryImpl
import com.work.app.storage.UISettings
import com.work.app.ui.matchesFlow.MatchesContract
import com.work.app.ui.matchesFlow.model.AppBarUiState
import com.work.app.ui.matchesFlow.model.ContentUiState
import com.work.app.ui.matchesFlow.model.FilterChipAction
import com.work.app.ui.matchesFlow.model.MatchesConstants
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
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
 * ViewModel of the matches screen: app bar, content list and the Live / Video / Stats filter chips.
 */
class MatchesViewModel(
    appReport: AppReport,
    uiSettings: UISettings,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    ordinarItemBridge: OrdinarItemBridge,
    currenciesRepository: CurrenciesRepository,
    topMatchesIdsRepository: TopMatchesIdsRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    private val filterRepository: MatchesFilterRepository,
    private val matchesRepository: MatchesRepositoryImpl,
    private val mMatchesContentMapper: MMatchesContentMapperImpl,
) : ProceedStakeViewModel(
    screen = MatchesConstants.matchesScreen,
    userRepository = userRepository,
    observer = FavouritesObserver.createRarely(),
    favouriteMatchesRepository = favouriteMatchesRepository,
    appReport = appReport,
    couponRepository = couponRepository,
    currenciesRepository = currenciesRepository
), MatchesContract {

    /**
     * Writable inside the module, while the contract sees only the read-only view below. When it
     * is null, searchMatches sends -1 as the sport id.
     */
    internal val selectedSport: MutableStateFlow<Sport?> = MutableStateFlow(null)
    override val selectedSportFlow: StateFlow<Sport?> = selectedSport

    /**
     * Set to true only by onRetry on a Success state, and set back to false by every contentState
     * emission. If nothing new is combined after a retry, it stays true.
     */
    private val isLoading = MutableStateFlow(false)
    override val isLoadingFlow: StateFlow<Boolean> = isLoading

    override val balanceState: StateFlow<BalanceState> = balanceStateFlow(
        scope = this,
        uiSettings = uiSettings,
        userRepository = userRepository
    )

    /**
     * The initial value is built right away from the current sport, so a new collector gets a
     * state without waiting. WhileSubscribed stops the mapping when nothing collects.
     */
    override val appBarState: StateFlow<AppBarUiState> = selectedSportFlow
        .map(mMatchesContentMapper::buildAppBarState)
        .stateIn(
            this,
            SharingStarted.WhileSubscribed(),
            mMatchesContentMapper.buildAppBarState(selectedSportFlow.value)
        )

    /**
     * The combine overload for eight flows hands over an untyped array in this order, so each
     * flow's position here must match its index in the casts below. For example, tValues[1] is the
     * coupon and tValues[7] is the filter.
     */
    override val contentState: StateFlow<ContentUiState> = combine(
        matchesRepository.matchesFlow,
        couponRepository.couponFlow,
        idsRepository.betRadarIdsFlow,
        idsRepository.videoIdsFlow,
        topMatchesIdsRepository.topMatchIds,
        uiSettings.matchCardTypeFlow,
        favouriteMatchesRepository.favouritesFlow,
        filterRepository.filterFlow
    ) { tValues ->
        isLoading.update { false }
        // The mapper takes its arguments in a different order from the combine list: matches, bet
        // radar ids, top ids, coupon, video ids, filter, card type, favourites. Reordering either
        // list means updating the indexes.
        mMatchesContentMapper.buildContentState(
            tValues[0] as Resource2<List<MatchWithStakes>>,
            tValues[2] as Map<Long, BetRadarId>,
            tValues[4] as Set<Long>,
            tValues[1] as CouponWrapper,
            tValues[3] as Map<Long, MatchVideoId>,
            tValues[7] as MatchesFilter,
            tValues[5] as UIMatchCardType,
            tValues[6] as FavouriteMatches
        )
    }.stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        mMatchesContentMapper.buildContentState(
            matchesRepository.matchesFlow.value, idsRepository.betRadarIds,
            topMatchesIdsRepository.topMatchIds.value, couponRepository.coupon,
            idsRepository.videoIds, filterRepository.filter, uiSettings.matchCardType,
            favouriteMatchesRepository.favouritesFlow.value
        )
    )

    /**
     * The initial contentState value is read from the repositories' current values, which may
     * still be empty, until their flows emit.
     */
    init {
        topMatchesIdsRepository.startObservingTopMatchIds()
        matchesRepository.matchesFlow.onEach { tState ->
            if (tState is Resource2.Success) {
                // Only Success data reaches the bridge. Loading and Error states are skipped, so
                // the bridge keeps the last list it was shown.
                ordinarItemBridge.showMatches(tState.data, screen)
            }
        }.launchIn(this)
    }

    // region MatchesContract

    override fun onResetFilter(type: FilterResetType) {
        // This does the same as onClearRequested. Both hide the ordinar and reset through the
        // repository with this screen.
        hideOrdinar(this)
        filterRepository.resetFilter(type, screen)
    }

    override fun onClearRequested(type: FilterResetType) {
        hideOrdinar(this)
        filterRepository.resetFilter(type, screen)
    }

    override fun onActionSelected(action: Action) {
        hideOrdinar(this)
        // The retry callback given to dispatchById routes back to onRetry.
        action.dispatchById(4100, this) { onRetry() }
    }

    /**
     * Each branch reads the current filter, flips one flag and logs the new value. The event's
     * enabled models come from the filter before the change. Then the branch stores the copy. For
     * example, withLive false logs Live(true) and stores withLive = true, which reaches
     * contentState through filterFlow.
     */
    override fun toggleFilterChip(action: FilterChipAction) {
        hideOrdinar(this)
        when (action) {
            FilterChipAction.LIVE_FILTER -> {
                val tCurrentFilter = filterRepository.filter
                val tNewValue = !tCurrentFilter.withLive
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Live(tNewValue),
                        screen = MatchesConstants.matchesScreen,
                        allEnabledModels = tCurrentFilter.toAllEnabledModels()
                    )
                )
                // Storing happens after logging, so allEnabledModels describes the state the user
                // clicked from.
                filterRepository.setFilter(tCurrentFilter.copy(withLive = tNewValue))
            }

            FilterChipAction.VIDEO_FILTER -> {
                val tCurrentFilter = filterRepository.filter
                val tNewValue = !tCurrentFilter.withVideo
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Video(tNewValue),
                        screen = MatchesConstants.matchesScreen,
                        allEnabledModels = tCurrentFilter.toAllEnabledModels()
                    )
                )
                filterRepository.setFilter(tCurrentFilter.copy(withVideo = tNewValue))
            }

            FilterChipAction.STATISTICS_FILTER -> {
                val tCurrentFilter = filterRepository.filter
                val tNewValue = !tCurrentFilter.withStatistics
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Statistics(tNewValue),
                        screen = MatchesConstants.matchesScreen,
                        allEnabledModels = tCurrentFilter.toAllEnabledModels()
                    )
                )
                filterRepository.setFilter(tCurrentFilter.copy(withStatistics = tNewValue))
            }
        }
    }

    /**
     * This has the same effect as calling toggleFilterChip directly.
     */
    override fun onFilterChipClick(action: FilterChipAction) {
        toggleFilterChip(action)
    }

    /**
     * The result depends only on the current matches state. On Error, touch is called with
     * emitLoading set and the local flag stays false. On Loading, nothing is touched and the flag
     * is set to false. On Success, touch is called without emitLoading and the flag turns true
     * until the next contentState emission.
     */
    override fun onRetry() {
        val tState = matchesRepository.matchesFlow.value
        val tLastUpdate = matchesRepository.lastUpdateFlow
        // Only a successful state triggers a visible reload
        val tIsLoading = when (tState) {
            is Resource2.Error -> {
                tLastUpdate.touch(emitLoading = true)
                false
            }

            is Resource2.Loading -> false

            is Resource2.Success -> {
                tLastUpdate.touch(emitLoading = false)
                true
            }
        }
        isLoading.update { tIsLoading }
    }

    override fun onChampionshipClick(sport: Sport, championship: Championship) {
        appReport.logEvent(
            ClickChampEvent(
                screen = screen,
                sportId = sport.id,
                champId = championship.id,
                champName = championship.name,
                sportName = sport.name
            )
        )
        // The championship screen opens with both line and live parameters and with the live,
        // video and statistics filter strategy.
        navigate(
            navCmd = ChampMatchesNavCmd(
                champMatchesParameters = ChampMatchesParameters.forLineAndLive(sport, championship),
                champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS
            )
        )
    }

    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {
        val tCurrentMatchId = match.id
        // The chain is built from whatever matches the repository holds now, in that list's order.
        // If the state carries no data, toMatchChain is called on null.
        val liveMatchIds = matchesRepository.matchesFlow.value.data?.map { it.match }.toMatchChain()
        navigate(
            navCmd = MatchNavCmd(
                match = match,
                matchId = tCurrentMatchId,
                fromScreen = screen,
                matchChain = liveMatchIds
            )
        )
        // The event is logged after navigation and records the current video filter flag, with no
        // time filter.
        appReport.logEvent(
            ClickMatchEvent(
                from = from,
                match = match,
                screen = screen,
                timeFilter = null,
                withVideo = filterRepository.filter.withVideo
            )
        )
    }

    override fun searchMatches() {
        hideOrdinar(this)
        // The search opens without animation and is scoped to the selected sport, or to -1 when
        // there is none.
        navigate(
            navCmd = SearchMatchesNavCmd(
                screen = screen, sportId = selectedSport.value?.id ?: -1, noAnim = true
            )
        )
    }

    // endregion
}
