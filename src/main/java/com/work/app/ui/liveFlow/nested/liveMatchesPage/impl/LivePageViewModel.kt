/*
 * Drives the live matches page for one sport. It merges eight repository and settings flows into a
 * single ContentUiState through the content mapper, and it keeps a pending single stake in step
 * with each successful live data load. User actions become filter changes, analytics events and
 * navigation commands. The filter repository is shared state: toggles and resets write to it, and
 * its filterFlow feeds back into uiState. Clearing the view model stops the live matches feed.
 */
package com.work.app.ui.liveFlow.nested.liveMatchesPage.impl

import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.FavouritesObserver
import com.work.app.model.FilterEventModel
import com.work.app.model.FilterResetType
import com.work.app.model.LiveMatchesFilter
import com.work.app.model.Resource2
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.toMatchChain
import com.work.app.other.OrdinarItemBridge
import com.work.app.report.AppReport
import com.work.app.report.event.ClickChampEvent
import com.work.app.report.event.ClickFilterEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.LiveMatchesFilterRepository
import com.work.app.repository.LiveMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.storage.UISettings
import com.work.app.ui.liveFlow.model.LiveConstants
import com.work.app.ui.liveFlow.nested.liveMatchesPage.LiveMatchesPageContentMapper
import com.work.app.ui.liveFlow.nested.liveMatchesPage.LiveMatchesPageContract
import com.work.app.ui.liveFlow.nested.liveMatchesPage.model.ContentUiState
import com.work.app.ui.liveFlow.nested.liveMatchesPage.model.FilterChipAction
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import com.work.app.util.combineStateFlow8

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * sportId both scopes this page and is matched against the count stored in the ordinar bridge, so
 * a stake registered for another sport's page is left untouched.
 */
class LivePageViewModel(
    appReport: AppReport,
    uiSettings: UISettings,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    ordinarItemBridge: OrdinarItemBridge,
    currenciesRepository: CurrenciesRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    val sportId: Int,
    val filterRepository: LiveMatchesFilterRepository,
    val liveMatchesRepository: LiveMatchesRepository,
    val contentMapper: LiveMatchesPageContentMapper,
    topMatchesIdsRepository: TopMatchesIdsRepository,
) : ProceedStakeViewModel(
    screen = LiveConstants.liveMatchesScreen,
    userRepository = userRepository,
    observer = FavouritesObserver.createRarely(),
    favouriteMatchesRepository = favouriteMatchesRepository,
    appReport = appReport,
    couponRepository = couponRepository,
    currenciesRepository = currenciesRepository,
), LiveMatchesPageContract {

    /**
     * Recomputed through contentMapper.mapToUiState whenever any of the eight sources emits. It
     * lives in this view model's scope, so it holds the latest combined state for as long as the
     * view model does.
     */
    val uiState: StateFlow<ContentUiState> = combineStateFlow8(
        this,
        liveMatchesRepository.liveMatches,
        idsRepository.betRadarIdsFlow,
        topMatchesIdsRepository.topMatchIds,
        couponRepository.couponFlow,
        idsRepository.videoIdsFlow,
        uiSettings.matchCardTypeFlow,
        favouriteMatchesRepository.favouritesFlow,
        filterRepository.filterFlow,
        transform = contentMapper::mapToUiState,
    )

    init {
        // Refresh the pending ordinary stake from fresh live data, or mark it unavailable when it's gone
        liveMatchesRepository.liveMatches
            .onEach { resource ->
                when (resource) {
                    is Resource2.Error, is Resource2.Loading -> Unit
                    is Resource2.Success -> {
                        // Only Success emissions reach here; errors and loading states leave the
                        // registered stake as it is.
                        val matches = resource.data.matches
                        val registeredData = ordinarItemBridge.getData()
                        // All three checks must pass. With sportId 3, a registration from this
                        // screen whose count is 5 is skipped, and so is the bridge's default data.
                        if (registeredData != OrdinarItemBridge.defaultData &&
                            registeredData.screen == screen &&
                            registeredData.count == sportId
                        ) {
                            for (matchWithStakes in matches) {
                                // Looks up the stake by apid in each match in list order and takes
                                // the first hit; the entered amount is carried over unchanged.
                                val stake = matchWithStakes.stakes.firstOrNull { it.apid == registeredData.apid }
                                if (stake != null) {
                                    ordinarItemBridge.updateItem(stake, matchWithStakes.match, registeredData.amount)
                                    // Returning from the onEach lambda ends the scan after the
                                    // first match found, so one emission updates the item at most
                                    // once and never falls through to markUnavailable.
                                    return@onEach
                                }
                            }
                            // Reached when no match in the list holds the registered apid,
                            // including when the list is empty.
                            ordinarItemBridge.markUnavailable()
                        }
                    }
                }
            }.launchIn(this)
    }

    override fun onClearRequested(filterType: FilterResetType) {
        // Every filter-changing handler calls hideOrdinar before touching the filter.
        hideOrdinar(this)
        filterRepository.resetFilter(filterType, LiveConstants.liveMatchesScreen)
    }

    override fun onActionSelected(action: Action) {
        hideOrdinar(this)
        // Passes id 4100 and a block that resets the filter as if the reset button had been
        // pressed.
        action.dispatchById(4100, this) {
            onResetFilter(FilterResetType.CLICK_BY_RESET_BUTTON)
        }
    }

    override fun onChampionshipClick(sport: Sport, championship: Championship) {
        appReport.logEvent(
            ClickChampEvent(
                screen = screen,
                sportId = sport.id,
                champId = championship.id,
                champName = championship.name,
                sportName = sport.name,
            )
        )
        // The opened championship page uses the live video and statistics filter strategy,
        // whatever the current filter on this page is.
        val cmd = ChampMatchesNavCmd(
            champMatchesParameters = ChampMatchesParameters.forLineAndLive(sport, championship),
            champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS,
        )
        navigate(navCmd = cmd)
    }

    override fun onFilterChipClick(item: FilterChipAction) = toggleFilterChip(item)

    /**
     * Called by onFilterChipClick and open for direct calls. Each chip flips one boolean on a copy
     * of the current filter.
     */
    fun toggleFilterChip(item: FilterChipAction) {
        hideOrdinar(this)
        when (item) {
            FilterChipAction.VIDEO_FILTER -> {
                val filter = filterRepository.filter
                // The enabled value is the state after the toggle. If withVideo is false, enabled
                // is true and the event logs Video(true).
                val enabled = !filter.withVideo
                // allEnabledModels is read from the filter before the toggle, so the event shows
                // the set of enabled models as it was before the click.
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Video(enabled),
                        screen = LiveConstants.liveMatchesScreen,
                        allEnabledModels = filter.toAllEnabledModels(),
                    )
                )
                // Writing a copy through setFilter makes filterFlow emit, and that rebuilds
                // uiState with the new filter.
                filterRepository.setFilter(filter.copy(withVideo = enabled))
            }

            FilterChipAction.STATISTICS_FILTER -> {
                val filter = filterRepository.filter
                val enabled = !filter.withStatistics
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Statistics(enabled),
                        screen = LiveConstants.liveMatchesScreen,
                        allEnabledModels = filter.toAllEnabledModels(),
                    )
                )
                filterRepository.setFilter(filter.copy(withStatistics = enabled))
            }
        }
    }

    override fun onResetFilter(type: FilterResetType) {
        hideOrdinar(this)
        // Unlike onClearRequested, this reset passes the screen property rather than the constant.
        filterRepository.resetFilter(type, screen)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup so the live feed stops once the page's view model is gone.
        liveMatchesRepository.stopLiveMatches()
    }

    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {
        // The video flag is the filter state at the moment of the click.
        appReport.logEvent(
            ClickMatchEvent(
                from,
                match,
                screen,
                null,
                filterRepository.filter.withVideo,
            )
        )
        // matchChain is built from the latest liveMatches value's data, so the match page gets the
        // same list that the user is viewing.
        val cmd = MatchNavCmd(
            match = match,
            matchId = match.id,
            fromScreen = screen,
            matchChain = liveMatchesRepository.liveMatches.value.data.toMatchChain(),
        )
        navigate(navCmd = cmd)
    }
}
