/*
 * Base view model for the main matches screen that turns clicks on championships, matches,
 * banners, informers and filter chips into report events, navigation commands and updates of the
 * filter held by filterRepository. The set of selected championship ids and the guide flag live in
 * state flows that subclasses can also reach. Every refresh or reload path that touches
 * mainRepository empties the selection first. The time and sport dialogs get this view model as
 * their scope and the same filterRepository, so a filter chosen in a dialog is the one the chip
 * handlers read next. The loading state shown to the UI comes from guideVisibility combined with
 * the storage's matches-updated flow, and the refreshing state comes straight from
 * mainRepository.isRefreshing.
 */
package com.work.app.ui.mainMatchesFlow

import androidx.compose.runtime.mutableStateOf
import com.work.adminapi.model.Informer
import com.work.adminapi.model.media.Link
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.mainloading.MainRepository
import com.work.app.mainloading.model.Main
import com.work.app.model.Action
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.FavouritesObserver
import com.work.app.model.FilterEventModel
import com.work.app.model.FilterResetType
import com.work.app.model.MainMatchesFilter
import com.work.app.model.PromoMedia
import com.work.app.model.TimeFilter
import com.work.app.model.WebDisplayType
import com.work.app.model.balanceStateFlow
import com.work.app.model.navCmd.ChampMatchesNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.model.toMatchChain
import com.work.app.other.LinkResolver
import com.work.app.report.AppReport
import com.work.app.report.event.ClickBannerEvent
import com.work.app.report.event.ClickChampEvent
import com.work.app.report.event.ClickFilterEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.report.event.GuideFavouritesEvent
import com.work.app.report.event.informers.InformerClickEvent
import com.work.app.report.event.informers.InformerPopupClickEvent
import com.work.app.report.event.informers.InformerScrollingEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.MainMatchesFilterRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.MainMatchesStorage
import com.work.app.storage.UISettings
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesContract
import com.work.app.ui.mainMatchesFlow.model.MainFilterChipAction
import com.work.app.ui.mainMatchesFlow.utils.MainMatchesConstants
import com.work.app.ui.sportFilterDialogFlow.impl.SportFilterDialogContractImpl
import com.work.app.ui.timeFilterDialogFlow.impl.TimeFilterDialogContractImpl
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every report event built here uses the screen value handed to ProceedStakeViewModel, which is
 * MainMatchesConstants.screen.
 */
internal abstract class AbstractMainMatchesViewModel(
    appReport: AppReport,
    uiSettings: UISettings,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    currenciesRepository: CurrenciesRepository,
    topMatchesIdsRepository: TopMatchesIdsRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    private val linkResolver: LinkResolver,
    private val mainRepository: MainRepository,
    private val mainMatchesStorage: MainMatchesStorage,
    private val filterRepository: MainMatchesFilterRepository,
) : ProceedStakeViewModel(
    screen = MainMatchesConstants.screen,
    userRepository = userRepository,
    observer = FavouritesObserver.createSoSo(),
    favouriteMatchesRepository = favouriteMatchesRepository,
    appReport = appReport,
    couponRepository = couponRepository,
    currenciesRepository = currenciesRepository,
), MainMatchesContract {

    /**
     * Each update swaps in a new immutable set rather than changing the old one, so a StateFlow
     * collector sees every toggle as a new value.
     */
    protected val selectedIds = MutableStateFlow(setOf<Long>())
    /**
     * Only setHeaderVisible writes this flag in this class, and it is one of the two inputs of
     * guideViewState.
     */
    protected val guideVisibility = MutableStateFlow(false)
    /**
     * Bound to this view model's scope and exposed to the contract again through balanceState.
     */
    val balanceFlow = balanceStateFlow(this, uiSettings, userRepository)
    /**
     * Holds the repository's own flow rather than a copy, so isRefreshing follows whatever
     * mainRepository emits.
     */
    private val liveEnabled = mainRepository.isRefreshing

    // True, after a 400 ms delay, when the guide is requested and the storage flag is not set
    private val guideViewState = combine(
        guideVisibility, mainMatchesStorage.getMatchesUpdatedFlow()
    ) { expected, matchesUpdated -> (expected && !matchesUpdated).also { if (it) delay(400) } }
        .stateIn(this, SharingStarted.WhileSubscribed(), false)

    /**
     * Both dialogs share filterRepository with the chip handlers below, so showing a dialog and
     * removing a chip act on the same filter.
     */
    override val timeFilterDialog =
            TimeFilterDialogContractImpl(this, screen, appReport, filterRepository)
    override val sportFilterDialog =
        SportFilterDialogContractImpl(this, screen, appReport, filterRepository)

    /**
     * Compose state for the informer whose popup is open, where null means no popup.
     * onInformerAction sets it, and onBackClick or a resolved onInformerClick clears it.
     */
    val selectedInformer = mutableStateOf<Informer?>(null)
    override val informer get() = selectedInformer.value

    val popupVisible = mutableStateOf(false)

    init {
        // A bare collect() with no action keeps the top match ids flow active for as long as this
        // scope lives. It starts as soon as the view model is built.
        launch { topMatchesIdsRepository.topMatchIds.collect() }
    }

    /**
     * The selection is cleared before the repository refreshes, so old ids are not applied to the
     * newly loaded list.
     */
    override fun onFilterClick() {
        selectedIds.update { setOf() }
        mainRepository.refresh()
    }

    override fun onRefresh() {
        GuideFavouritesEvent(screen = screen).let(appReport::logEvent)
        // Unlike onFilterClick, this neither clears selectedIds nor calls mainRepository.refresh.
        // It only logs the event and empties the stored matches.
        mainMatchesStorage.clearMatches()
    }

    override fun onBackClick() {
        selectedInformer.value = null
    }

    override fun onBannerSelected(banner: PromoMedia.Banner) {
        ClickBannerEvent(banner = banner, screen = screen).let(appReport::logEvent)
        // The click is logged before the banner is resolved, so it is reported even when
        // resolveBanner returns null and nothing navigates.
        val linkCommand = linkResolver.resolveBanner(banner) ?: return
        navigate(navCmd = linkCommand)
    }

    /**
     * Adds or removes one id. For example, with {1, 2} selected, id 2 gives {1} and id 3 gives {1,
     * 2, 3}. The trailing let {} makes the function return Unit instead of the new set.
     */
    override fun onChampionshipToggle(id: Long) = selectedIds.update {
        if (id in it) it - id else it + id
    }.let {}

    override val balanceState get() = balanceFlow

    override fun onActionSelected(action: Action) {
        // wannaReload is passed as the callback that dispatchById may run for this action.
        action.dispatchById(4100, this, ::wannaReload)
    }

    /**
     * Runs inside this scope. The selection is emptied before the repository reloads.
     */
    private fun wannaReload() {
        launch {
            selectedIds.update { setOf() }
            // reload runs only after the selection update inside the same coroutine, so the new
            // data never meets the old selection.
            mainRepository.reload()
        }
    }

    override fun onChampionshipClick(
        sport: Sport, championship: Championship,
    ) {
        ClickChampEvent(
            screen = screen,
            sportId = sport.id,
            sportName = sport.name,
            champId = championship.id,
            champName = championship.name,
        ).let(appReport::logEvent)

        // Opens the championship with both line and live parameters and the
        // LIVE_VIDEOS_STATISTICS_FILTERS strategy.
        ChampMatchesNavCmd(
            champMatchesParameters = ChampMatchesParameters.forLineAndLive(sport, championship),
            champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS,
        ).let { navigate(navCmd = it) }
    }

    /**
     * Read again on every access from the current main value. While loading or after an error the
     * sport dialog gets an empty list.
     */
    private val sportsList
        get() = mainRepository.main.value.let {
            when (it) {
                is Main.Error -> listOf()
                is Main.Loading -> listOf()
                is Main.Success -> it.sports
            }
        }

    override fun onFilterChipClick(action: MainFilterChipAction) {
        // Every chip click, whatever its kind, first calls hideOrdinar from the parent with this
        // view model.
        hideOrdinar(this)

        when (action) {
            MainFilterChipAction.LIVE -> {
                val filter = filterRepository.filter
                // The toggle inverts the current flag, and the event reports the new value
                // together with the models enabled before the change. For example, with withLive
                // false the event is Live(true) and the stored filter becomes withLive = true.
                val filterValue = !filter.withLive
                val allFilters = filter.toAllEnabledModels()
                ClickFilterEvent(
                    model = FilterEventModel.Live(filterValue),
                    screen = screen,
                    allEnabledModels = allFilters,
                ).let(appReport::logEvent)
                filterRepository.setFilter(
                    filter = filter.copy(withLive = filterValue),
                )
            }

            // The time chip only tells the dialog to emit the current time and leaves the filter
            // as it is.
            MainFilterChipAction.TIME -> timeFilterDialog.emitCurrentTime()

            MainFilterChipAction.SPORT -> {
                // The sport list is taken at click time, so a list loaded later is not pushed into
                // an open dialog.
                val sports = sportsList
                sportFilterDialog.showSports(sports)
            }

            MainFilterChipAction.VIDEO -> {
                val filter = filterRepository.filter
                // Same pattern as the live chip, applied to withVideo.
                val filterValue = !filter.withVideo
                val allFilters = filter.toAllEnabledModels()
                ClickFilterEvent(
                    model = FilterEventModel.Video(filterValue),
                    screen = screen,
                    allEnabledModels = allFilters,
                ).let(appReport::logEvent)
                filterRepository.setFilter(
                    filter = filter.copy(withVideo = filterValue),
                )
            }
        }
    }

    override fun onFilterChipRemove(action: MainFilterChipAction) {
        hideOrdinar(this)

        when (action) {
            // Removing a live or video chip does nothing beyond the hideOrdinar call above.
            MainFilterChipAction.LIVE, MainFilterChipAction.VIDEO -> return

            MainFilterChipAction.TIME -> {
                val filter = filterRepository.filter
                // If the filter is already ALL, removing the chip acts like opening the time
                // dialog. Any other value is logged as TimeDisabled with the old value, and the
                // filter is reset to ALL.
                when (filter.withTimeFilter) {
                    TimeFilter.ALL -> timeFilterDialog.emitCurrentTime()

                    else -> {
                        val filterModel = FilterEventModel.TimeDisabled(
                            fromPopup = false,
                            timeFilter = filter.withTimeFilter,
                        )
                        val allFilters = filter.toAllEnabledModels()
                        ClickFilterEvent(
                            model = filterModel,
                            screen = MainMatchesConstants.screen,
                            allEnabledModels = allFilters,
                        ).let(appReport::logEvent)
                        filterRepository.setFilter(
                            filter = filter.copy(withTimeFilter = TimeFilter.ALL),
                        )
                    }
                }
            }

            MainFilterChipAction.SPORT -> {
                val filter = filterRepository.filter

                // With no sport chosen, removing the chip opens the sport dialog. Otherwise the
                // chosen sport is logged as disabled and cleared. The !! reads the same filter
                // snapshot that was just checked for null.
                when (filter.withSport == null) {
                    true -> {
                        val sports = sportsList
                        sportFilterDialog.showSports(sports)
                    }

                    false -> {
                        val filterModel = FilterEventModel.SportDisabled(
                            sport = filter.withSport!!,
                            fromPopup = false,
                        )
                        val allFilters = filter.toAllEnabledModels()
                        ClickFilterEvent(
                            model = filterModel,
                            screen = screen,
                            allEnabledModels = allFilters
                        ).let(appReport::logEvent)
                        filterRepository.setFilter(
                            filter = filter.copy(withSport = null),
                        )
                    }
                }
            }
        }
    }

    override fun onInformersScrolled(
        visibleInformersIds: ArrayList<String>, action: InformerScrollingEvent.Action,
    ) {
        // This only reports which informers are visible and does not change any state.
        InformerScrollingEvent(
            visibleInformersesIds = visibleInformersIds,
            action = action
        ).let(appReport::logEvent)
    }

    override fun onInformerAction(informer: Informer, index: Int) {
        InformerClickEvent(informer.id, index)
            .let(appReport::logEvent)

        // Setting the informer opens its popup through the informer property.
        selectedInformer.value = informer
    }

    override fun onInformerClick(informerId: String, url: String?) {
        InformerPopupClickEvent(
            id = informerId,
            link = url
        ).let(appReport::logEvent)

        // The popup is closed and navigation happens only when resolveUrl returns a command. When
        // it returns null, the popup stays open after the click is logged.
        linkResolver.resolveUrl(url, WebDisplayType.CHROME_TAB)?.also {
            selectedInformer.value = null
            navigate(navCmd = it)
        }
    }

    /**
     * isLoading is not tied to mainRepository. It exposes guideViewState, so it turns true only
     * after the 400 ms delay while the guide is requested and the storage flag is unset.
     */
    override val isLoading get() = guideViewState

    override val isRefreshing get() = liveEnabled

    override fun onResume() {
        // Every resume issues this navigation command again, with the same fixed arguments.
        SearchMatchesNavCmd(screen, -1, true).let { navigate(navCmd = it) }
    }

    override fun onResetFilter(type: FilterResetType) {
        filterRepository.resetFilter(type, screen)
    }

    override fun onHeaderLinkClick(link: Link, title: String) {
        linkResolver.resolveLink(link, title)?.also { navigate(navCmd = it) }
    }

    /**
     * The loading flag is forwarded unchanged as the repository's can-update switch.
     */
    override fun setLoading(loading: Boolean) {
        mainRepository.setCanUpdate(loading)
    }

    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {
        // The match chain is built from the main value at click time and travels with the
        // navigation command.
        val matches = mainRepository.main.value.toMatchChain()
        ClickMatchEvent(
            from,
            match,
            screen,
            null,
            filterRepository.filter.withVideo,
        ).let(appReport::logEvent)
        // The match is passed both as an object and by its id.
        MatchNavCmd(match, matchId = match.id, fromScreen = screen, matchChain = matches)
            .let { navigate(navCmd = it) }
    }

    override fun setHeaderVisible(visible: Boolean) {
        // Changing this flag updates guideViewState and, through it, isLoading.
        guideVisibility.update { visible }
    }
}
