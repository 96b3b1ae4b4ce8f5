/*
 * Runs the favourites screen by holding the selected sport, a refresh flag, an initial-loading
 * flag and the content state as flows. Those states are rebuilt whenever authorization, card type,
 * favourites or configured sport ids change. The init block starts one load that clears the
 * initial-loading flag after a short pause. A second combine resets the selection to sportAll when
 * the user is signed out or has no available matches. Sport clicks, swipes and deletes come in as
 * method calls and go out through the shared flows, navigation commands or the blocking loader.
 */
package com.work.app.ui.favouritesFlow.impl

import com.work.api.model.Sport
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouritesObserver
import com.work.app.model.balanceStateFlow
import com.work.app.model.allAvailableMatches
import com.work.app.model.logger
import com.work.app.model.sportAll
import com.work.app.model.navCmd.ConfigureSportsNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.OrdinarItemBridge
import com.work.app.report.AppReport
import com.work.app.report.event.ClickSportEvent
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.FavouriteMatchesFilterRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.StatisticStorage
import com.work.app.storage.UISettings
import com.work.app.ui.favouritesFlow.FavouritesContentMapper
import com.work.app.ui.favouritesFlow.FavouritesContract
import com.work.app.ui.favouritesFlow.model.AppBarUiState
import com.work.app.ui.favouritesFlow.model.ContentUiState
import com.work.app.ui.favouritesFlow.model.FavouritesConstants
import com.work.app.ui.timeFilterDialogFlow.impl.TimeFilterDialogContractImpl
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseFavouriteMatchesViewModel
import com.work.app.util.isCancellation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FavouritesViewModel(
    uiSettings: UISettings,
    userRepository: UserRepository,
    ordinarItemBridge: OrdinarItemBridge,
    filterRepository: FavouriteMatchesFilterRepository,
    configureSportsRepository: ConfigureSportsRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    appReport: AppReport,
    statisticStorage: StatisticStorage,
    globalBlockLoading: GlobalBlockLoading,
    errorMessageHandler: NetworkErrorMessageHandler,
    favouritesContentMapper: FavouritesContentMapper,
) : BaseFavouriteMatchesViewModel(
    screen = FavouritesConstants.favouritesScreen,
    favouritesObserver = FavouritesObserver.createOften(),
    userRepository = userRepository,
    favouriteMatchesRepository = favouriteMatchesRepository
), FavouritesContract {

    val appReport = appReport

    private val statisticStorage = statisticStorage

    private val globalBlockLoading = globalBlockLoading

    private val errorMessageHandler = errorMessageHandler

    private val contentMapper = favouritesContentMapper

    /**
     * Seeded from the current favourites snapshot, so the first combine pass with the same
     * timestamp leaves the refresh flag alone and only a newer snapshot clears it.
     */
    private var lastTimestamp = favouriteMatchesRepository.favouritesFlow.value.timestamp

    private val sportState = MutableStateFlow<Sport?>(null)

    private val refreshingState = MutableStateFlow(false)

    /**
     * Both shared flows use the default settings with no replay and no buffer, so an emit waits
     * for collectors that are present and is dropped when there are none; emits therefore run
     * inside launched coroutines.
     */
    private val sportClickEvents = MutableSharedFlow<Sport>()

    /**
     * Starts true and is set to false only by the coroutine launched in init, after hasFavourites
     * returns and 500 ms have passed.
     */
    private val initialLoadingState = MutableStateFlow(true)

    private val sportSwipeEvents = MutableSharedFlow<Sport>()

    /**
     * Gives the content flow a value before the first combine in init emits, built from the
     * current authorization state and card type.
     */
    private val contentState = MutableStateFlow(
        favouritesContentMapper.mapContentState(
            isTopBarCollapsed = userRepository.isAuthorized(),
            cardType = uiSettings.matchCardType
        )
    )

    val selectedSport: StateFlow<Sport?> = sportState

    val balanceState: StateFlow<BalanceState> =
        balanceStateFlow(this, uiSettings, userRepository)

    val isRefreshing: StateFlow<Boolean> = refreshingState

    val sportClicks = sportClickEvents

    val sportSwipes = sportSwipeEvents

    val content: StateFlow<ContentUiState> = contentState

    /**
     * WhileSubscribed keeps this five-flow combine running only while something collects it, and
     * until its first result collectors see the empty app bar state. The authorization flag goes
     * into isTopBarCollapsed and the initial-loading flag into isChatMinimized, as named.
     */
    val appBarUiStateFlow: StateFlow<AppBarUiState> = combine(
        userRepository.authorizedFlow,
        selectedSport,
        initialLoadingState,
        favouriteMatchesRepository.favouritesFlow,
        configureSportsRepository.sportIds
    ) { isAuth, sport, loading, favourites, configure ->

        favouritesContentMapper.mapAppBarState(
            isTopBarCollapsed = isAuth,
            selectedSport = sport,
            isChatMinimized = loading,
            favouriteMatches = favourites,
            sports = configure,
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = favouritesContentMapper.mapEmptyAppBarState(
            isTopBarCollapsed = userRepository.isAuthorized()
        ),
    )

    val unauthorizedContract = UnauthorizedContractImpl(
        FavouritesConstants.favouritesScreen, appReport, this
    )

    /**
     * Sport clicks also emit here (see onSportSelected), so this flow carries both clicked and
     * delayed swiped sports.
     */
    override val eventFlow
        get() = sportSwipes

    init {

        TimeFilterDialogContractImpl(this, FavouritesConstants.favouritesScreen, appReport, filterRepository)

        // Any throwable from the load is caught and dropped, so the flag is not cleared in that
        // case.
        launch {
            try {

                favouriteMatchesRepository.hasFavourites()

                delay(500)

                initialLoadingState.value = false
            } catch (ignored: Throwable) {
            }
        }

        // The authorization value is bound to the name isRefreshing and passed on as
        // isTopBarCollapsed. Every emission from any of the five flows rebuilds the whole content
        // state.
        combine(
            userRepository.authorizedFlow,
            initialLoadingState,
            uiSettings.matchCardTypeFlow,
            favouriteMatchesRepository.favouritesFlow,
            configureSportsRepository.sportIds
        ) { isRefreshing, isContentLoading, matchCardType, favourites, configureSportIds ->

            if (lastTimestamp != favourites.timestamp) {
                // A changed timestamp means a new favourites snapshot has arrived, which ends the
                // refresh started by dismiss.
                lastTimestamp = favourites.timestamp
                refreshingState.value = false
            }

            // Only Success snapshots are passed to the bridge; other states only update the
            // content.
            if (favourites is FavouriteMatches.Success) {
                ordinarItemBridge.showFavourites(favourites, FavouritesConstants.favouritesScreen)
            }

            contentState.value = contentMapper.mapFullContentState(
                isTopBarCollapsed = isRefreshing,
                isChatMinimized = isContentLoading,
                cardType = matchCardType,
                favouriteMatches = favourites,
                sportIds = configureSportIds,
            )

        }.launchIn(this)

        // Selection fallback rules: a signed-out user is always moved to sportAll. A signed-in
        // user is moved only after initial loading ends and when a Success snapshot has no
        // available matches. In every other case the current selection is kept.
        combine(
            userRepository.authorizedFlow,
            initialLoadingState,
            favouriteMatchesRepository.favouritesFlow
        ) { isAuth, isLoading, favourites ->

            if (!isAuth) {
                sportState.value = sportAll
            } else if (!isLoading) {
                if (favourites is FavouriteMatches.Success) {
                    if (favourites.entries.allAvailableMatches.isEmpty()) {
                        sportState.value = sportAll
                    }
                }
            }
        }.launchIn(this)
    }

    override fun onRefresh() {
        // The ordinar is hidden before leaving for the sport configuration screen.
        hideOrdinar(this)
        navigate(navCmd = ConfigureSportsNavCmd())
    }

    override fun onActionSelected(action: Action) {
        hideOrdinar(this)
        // The refresh lambda is passed to dispatchById together with this view model as the
        // navigation target.
        action.dispatchById(
            id = 4100,
            navCmdEvents = this,
            function = { favouriteMatchesRepository.refreshFavourites() }
        )
    }

    override fun onSportSelected(sport: Sport) {
        // Tapping the sport that is already selected scrolls the content instead of reselecting
        // it, and it also skips the report event and the launch count.
        if (sportState.value == sport) {
            GlobalEventsHolder.scrollContent("/favourite_matches/{screen_bundle}/{no_anim}")
            return
        }

        hideOrdinar(this)
        appReport.logEvent(
            ClickSportEvent(
                ClickSportEvent.Type.BY_CLICK, FavouritesConstants.favouritesScreen, sport.id, sport.name
            )
        )
        statisticStorage.setLaunchCount(sport.id)
        sportState.value = sport

        // The click is emitted before the swipe, in one coroutine, because each emit can suspend
        // until collectors take it.
        launch {
            sportClickEvents.emit(sport)
            sportSwipeEvents.emit(sport)
        }
    }

    /**
     * Emits a swipe after the given delay without touching sportState; for example, delayMillis
     * 300 emits about 300 ms later.
     */
    fun swipedToSport(sport: Sport, delayMillis: Long) {
        launch {

            delay(delayMillis)

            sportSwipeEvents.emit(sport)
        }
    }

    /**
     * Holds the global loader for the whole operation and then ends with either a DONE toast or an
     * error message. For sportAll every favourite entry's match is passed to syncFavourites;
     * otherwise only matches whose sport id equals sport.id are passed. A null entry list becomes
     * an empty list in both branches.
     */
    fun realDeleteFavourites(sport: Sport) {
        launch {
            runCatching {

                globalBlockLoading.block()

                // The blocking loader stays for at least this long, on success and on failure
                val minExecutionTime = 500L
                val startedAt = System.currentTimeMillis()

                try {
                    // Deleting for sportAll deletes the whole favourites list, not one sport's subset.
                    if (sport == sportAll) {
                        favouriteMatchesRepository.syncFavourites(favouriteMatchesRepository.getFavouriteEntries().orEmpty().map { it.data.match })
                    } else {

                        favouriteMatchesRepository.syncFavourites(
                            matches = favouriteMatchesRepository.getFavouriteEntries()
                                ?.filter { it.data.match.sport.id == sport.id }
                                ?.map { it.data.match } ?: emptyList()
                        )
                    }

                    // Pads the run to at least minExecutionTime; for example, a 120 ms sync is
                    // followed by a 380 ms delay and a 700 ms sync by none.
                    val endedAt = System.currentTimeMillis()

                    val executedTime = endedAt - startedAt

                    if (executedTime < minExecutionTime) {
                        val delayedTime = minExecutionTime - executedTime
                        logger.debug("delay " + delayedTime +

                            "ms, then return", "minExecutionTime"
                        )
                        delay(delayedTime)
                    }
                } catch (t: Throwable) {

                    // Cancellation is rethrown at once without the padding delay.
                    if (t.isCancellation()) {
                        throw t
                    }

                    val endedAt = System.currentTimeMillis()
                    val executedTime = endedAt - startedAt

                    if (executedTime < minExecutionTime) {
                        val delayedTime = minExecutionTime - executedTime
                        logger.debug(
                            "delay " + delayedTime + "ms, then throw",
                            "minExecutionTime"
                        )
                        delay(delayedTime)
                    }

                    // The error is rethrown after padding so runCatching reports it as a failure.
                    throw t
                }
            }.onSuccess {

                globalBlockLoading.unblock()

                navigate(navCmd = ToastNavCmd.DONE)

            }.onFailure { t ->

                globalBlockLoading.unblock()

                // runCatching also catches cancellation. A cancellation with no cause ends
                // silently once the loader is released, and one with a cause shows that cause's
                // message.
                val cause = if (t is CancellationException) {
                    t.cause ?: return@onFailure
                } else {
                    t
                }
                showError(
                    errorMessage = errorMessageHandler
                        .toErrorMessage(cause),
                )
            }
        }
    }

    override fun dismiss() {
        // The flag stays true until the combine in init sees a favourites snapshot with a new
        // timestamp.
        refreshingState.value = true
        favouriteMatchesRepository.hasFavourites()
    }
}
