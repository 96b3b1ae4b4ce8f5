/*
 * Drives a favourites page for one sport. contentState merges repository flows into a UI state,
 * and the handlers turn clicks into navigation, analytics events and filter writes. Each filter
 * change goes through filterRepository, whose filterFlow feeds contentState, so the screen
 * refreshes without extra calls. The time filter is handed to timeFilterDialog, which writes to
 * the same repository. Most handlers first call hideOrdinar(this).
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage.impl

import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.FilterEventModel
import com.work.app.model.FilterResetType
import com.work.app.model.TimeFilter
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.toMatchChain
import com.work.app.model.toNavCmdWithEvents
import com.work.app.report.AppReport
import com.work.app.report.event.ClickChampEvent
import com.work.app.report.event.ClickFilterEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesFilterRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.UISettings
import com.work.app.ui.favouritesFlow.model.FavouritesConstants
import com.work.app.ui.favouritesFlow.nested.favouritesPage.FavouritesPageContentMapper
import com.work.app.ui.favouritesFlow.nested.favouritesPage.FavouritesPageContract
import com.work.app.ui.favouritesFlow.nested.favouritesPage.model.FilterChipAction
import com.work.app.ui.timeFilterDialogFlow.impl.TimeFilterDialogContractImpl
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class FavouritesPageViewModel(
    appReport: AppReport,
    uiSettings: UISettings,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    currenciesRepository: CurrenciesRepository,
    topMatchesIdsRepository: TopMatchesIdsRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    val sportId: Int,
    val contentMapper: FavouritesPageContentMapper,
    val filterRepository: FavouriteMatchesFilterRepository,
) : ProceedStakeViewModel(
    FavouritesConstants.favouritesScreen,
    userRepository,
    null,
    favouriteMatchesRepository = favouriteMatchesRepository,
    appReport,
    couponRepository,
    currenciesRepository,
),
    FavouritesPageContract {

    /**
     * The array order must match the indexes cast in FavouritesPageCombinedFlow. stateIn runs in
     * this view model's own scope, and WhileSubscribed() with no timeout stops the upstream as
     * soon as the last collector leaves. The initial value is built at once from the repositories'
     * current values, so the UI has content before every combined flow has emitted. Note that
     * favouriteIds comes from the top match ids, matching index 6.
     */
    val contentState = FavouritesPageCombinedFlow(
        model = this,
        flows = arrayOf(
            favouriteMatchesRepository.favouritesFlow,
            filterRepository.filterFlow,
            couponRepository.couponFlow,
            idsRepository.betRadarIdsFlow,
            idsRepository.videoIdsFlow,
            uiSettings.matchCardTypeFlow,
            topMatchesIdsRepository.topMatchIds
        )
    ).stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        contentMapper.buildContentUiState(
            selectedIndex = sportId,
            betRadarIds = idsRepository.betRadarIds,
            favouriteIds = topMatchesIdsRepository.topMatchIds.value,
            couponWrapper = couponRepository.coupon,
            videoIds = idsRepository.videoIds,
            cardType = uiSettings.matchCardType,
            favouriteMatches = favouriteMatchesRepository.favouritesFlow.value,
            filter = filterRepository.filter
        ))

    /**
     * Hides the ordinar, then navigates to the match. The analytics event is carried with the
     * navigation command instead of being logged here.
     */
    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {
        hideOrdinar(this)
        val filter = filterRepository.filter
        val parameters = match.id
        // The match chain is built from all favourite entries for this sport, not only the clicked
        // match.
        val payloadInfo = favouriteMatchesRepository.getFavouriteEntries().toMatchChain(sportId)
        val matchNavCmd = MatchNavCmd(
            match = match,
            matchId = parameters,
            fromScreen = screen,
            matchChain = payloadInfo
        )
        // The event records the filter state at click time, namely the time filter and the video
        // flag.
        val event = ClickMatchEvent(
            screen = screen,
            match = match,
            from = from,
            timeFilter = filter.withTimeFilter,
            withVideo = filter.withVideo,
        )
        navigateWithEvents(navCmdWithEvents = matchNavCmd.toNavCmdWithEvents(event))
    }

    /**
     * Logs the championship click, then opens the championship's matches for line and live with
     * the live, video and statistics filter strategy. Unlike onMatchClick, it does not hide the
     * ordinar.
     */
    override fun onChampionshipClick(sport: Sport, championship: Championship) {
        val event = ClickChampEvent(
            screen = screen,
            sportId = sport.id,
            champId = championship.id,
            champName = championship.name,
            sportName = sport.name,
        )
        appReport.logEvent(event)
        navigate(
            navCmd = ChampMatchesNavCmd(
                ChampMatchesParameters.forLineAndLive(
                    sport = sport,
                    championship = championship,
                ), champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS
            )
        )
    }

    /**
     * Uses filterRepository as its time filter repository, so a time picked in the dialog changes
     * the same filter that contentState observes. It is initialized in declaration order, after
     * contentState, and is only read from the handlers.
     */
    val timeFilterDialog: TimeFilterDialogContractImpl = TimeFilterDialogContractImpl(
        coroutineScope = this,
        screen = screen,
        appReport = appReport,
        timeFilterRepository = filterRepository
    )

    /**
     * Each toggle branch reads the current filter, flips one flag, logs the new value with the
     * models enabled before the change, and then writes the copy back. Example: withLive false
     * logs Live(true) and stores withLive = true.
     */
    override fun onFilterChipClick(filterChip: FilterChipAction) {
        val filterChipAction = filterChip
        hideOrdinar(this)
        when (filterChipAction) {
            FilterChipAction.LIVE_FILTER -> {
                val model = filterRepository.filter
                val newValue = !model.withLive
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Live(newValue),
                        screen = screen,
                        allEnabledModels = model.toAllEnabledModels(),
                    )
                )
                val newFilter = model.copy(withLive = newValue)
                filterRepository.setFilter(newFilter)
            }

            FilterChipAction.VIDEO_FILTER -> {
                val model = filterRepository.filter
                val newValue = !model.withVideo
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Video(newValue),
                        screen = screen,
                        allEnabledModels = model.toAllEnabledModels(),
                    )
                )
                val newFilter = model.copy(withVideo = newValue)
                filterRepository.setFilter(newFilter)
            }

            // The time filter is not toggled here. Only the dialog is triggered, and the
            // repository changes later through the dialog.
            FilterChipAction.TIME_FILTER -> {
                timeFilterDialog.emitCurrentTime()
            }

            FilterChipAction.STATISTICS_FILTER -> {
                val model = filterRepository.filter
                val newValue = !model.withStatistics
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Statistics(newValue),
                        screen = screen,
                        allEnabledModels = model.toAllEnabledModels(),
                    )
                )
                val newFilter = model.copy(withStatistics = newValue)
                filterRepository.setFilter(newFilter)
            }

            FilterChipAction.UNCOMPLETED_FILTER -> {
                val model = filterRepository.filter
                val newValue = !model.withUncompleted
                appReport.logEvent(
                    ClickFilterEvent(
                        model = FilterEventModel.Uncompleted(newValue),
                        screen = screen,
                        allEnabledModels = model.toAllEnabledModels(),
                    )
                )
                val newFilter = model.copy(withUncompleted = newValue)
                filterRepository.setFilter(newFilter)
            }

        }
    }

    /**
     * Only the time chip changes anything when a chip is removed. The other branches do nothing
     * beyond the hideOrdinar call.
     */
    override fun onChipRemoved(filterChip: FilterChipAction) {
        val filterChipAction = filterChip
        hideOrdinar(this)
        when (filterChipAction) {
            FilterChipAction.LIVE_FILTER -> {
            }

            FilterChipAction.VIDEO_FILTER -> {
            }

            FilterChipAction.TIME_FILTER -> {

                val model = filterRepository.filter
                // If the time filter is already ALL, removal acts like a chip click and opens the
                // dialog. Otherwise the old time value is logged as TimeDisabled and the filter is
                // reset to ALL, keeping the other flags.
                if (model.withTimeFilter == TimeFilter.ALL) {
                    timeFilterDialog.emitCurrentTime()
                } else {
                    appReport.logEvent(
                        ClickFilterEvent(
                            model = FilterEventModel.TimeDisabled(false, model.withTimeFilter),
                            screen = screen,
                            allEnabledModels = model.toAllEnabledModels(),
                        )
                    )
                    filterRepository.setFilter(model.copy(withTimeFilter = TimeFilter.ALL))
                }
            }

            FilterChipAction.STATISTICS_FILTER -> {
            }

            FilterChipAction.UNCOMPLETED_FILTER -> {
            }
        }
    }

    /**
     * The reset logic lives in the repository, which receives the reset type and this screen.
     */
    override fun onClearRequested(type: FilterResetType) {
        hideOrdinar(this)
        filterRepository.resetFilter(
            type = type,
            screen = screen,
        )
    }

    /**
     * Same as onClearRequested, so both entry points reset the filter the same way.
     */
    override fun onResetFilter(type: FilterResetType) {
        onClearRequested(type = type)
    }

}
