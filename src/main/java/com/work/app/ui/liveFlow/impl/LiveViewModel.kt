/*
 * Drives the live-matches screen by holding the selected sport and exposing top-bar and content
 * states. These states recompute whenever the live sports resource, the selection or the
 * configured sport ids change. Both state flows start eagerly in the view model's own scope and
 * seed themselves by calling the mapper synchronously on the current values. As a result, the
 * screen has a state before the first combined emission. Clicks and swipes update the selection,
 * log a ClickSportEvent, store the id through statisticStorage.setOpenCount and emit on shared
 * flows, and eventFlow exposes the switch events.
 */
package com.work.app.ui.liveFlow.impl

import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.FavouritesObserver
import com.work.app.model.balanceStateFlow
import com.work.app.model.logger
import com.work.app.model.navCmd.ConfigureSportsNavCmd
import com.work.app.model.navCmd.SearchMatchesNavCmd
import com.work.app.navigation.events.scrollContent
import com.work.app.report.AppReport
import com.work.app.report.event.ClickSportEvent
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.LiveSportsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.StatisticStorage
import com.work.app.storage.UISettings
import com.work.app.ui.liveFlow.LiveContentMapper
import com.work.app.ui.liveFlow.LiveContract
import com.work.app.ui.liveFlow.model.ContentUiState
import com.work.app.ui.liveFlow.model.LiveConstants
import com.work.app.ui.liveFlow.model.TopBarUiState
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.viewModel.BaseFavouriteMatchesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LiveViewModel(
    uiSettings: UISettings,
    userRepository: UserRepository,
    configureSportsRepository: ConfigureSportsRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    private val appReport: AppReport,
    private val statisticStorage: StatisticStorage,
    internal val liveContentMapper: LiveContentMapper,
    private val liveSportsRepository: LiveSportsRepository,
) : BaseFavouriteMatchesViewModel(
    LiveConstants.liveMatchesScreen,
    FavouritesObserver.createRarely(),
    userRepository,
    favouriteMatchesRepository,
), LiveContract {

    val balanceState: StateFlow<BalanceState> = balanceStateFlow(this, uiSettings, userRepository)

    /**
     * Stays null until a sport is clicked or swiped. While it is null, buildTopBar falls back to
     * pickSport.
     */
    private val _selectedSport = MutableStateFlow<Sport?>(null)
    val selectedSportState: StateFlow<Sport?> = _selectedSport

    /**
     * Has no replay or buffer. With collectors present, emit suspends until they take the value,
     * and with none the event is dropped.
     */
    private val sportClicks = MutableSharedFlow<Sport>()
    val sportClickEvents: SharedFlow<Sport> = sportClicks

    private val sportSwitchEvents = MutableSharedFlow<Sport>()
    val sportChangeEvents: SharedFlow<Sport> = sportSwitchEvents

    /**
     * Recomputes on a change in any of the three inputs. The initial value is built from their
     * current values, so the top bar has a state before combine first emits.
     */
    val topBarUiState: StateFlow<TopBarUiState> = combine(
        liveSportsRepository.getLiveSports(),
        selectedSportState,
        configureSportsRepository.sportIds,
    ) { sports, sport, ids ->
        liveContentMapper.buildTopBar(sports, sport, ids)
    }.stateIn(
        initialValue = liveContentMapper.buildTopBar(
            liveSportsRepository.getLiveSports().value,
            _selectedSport.value,
            configureSportsRepository.sportIds.value,
        ),
        scope = this,
        started = SharingStarted.Eagerly
    )

    val contentUiState: StateFlow<ContentUiState> = combine(
        liveSportsRepository.getLiveSports(),
        configureSportsRepository.sportIds,
    ) { sports, ids ->
        liveContentMapper.buildContent(sports, ids)
    }.stateIn(
        initialValue = liveContentMapper.buildContent(
            liveSportsRepository.getLiveSports().value,
            configureSportsRepository.sportIds.value,
        ),
        scope = this,
        started = SharingStarted.Eagerly
    )


    override fun onRefresh() {
        hideOrdinar(this)
        navigate(navCmd = ConfigureSportsNavCmd())
    }

    override fun onActionSelected(action: Action) {
        hideOrdinar(this)
        // Only the action matching code 4100 runs the lambda, which asks the repository to reload
        // live sports.
        action.dispatchById(4100, this) {
            liveSportsRepository.refreshLiveSports()
        }
    }

    override fun onSportSelected(sport: Sport) {
        // Tapping the already selected sport scrolls the content instead of logging again. This
        // check compares whole Sport values, whereas onSportSwiped compares ids.
        if (_selectedSport.value == sport) {
            scrollContent("/live_matches/{screen_bundle}/{no_anim}")
        } else {
            hideOrdinar(this)
            appReport.logEvent(
                ClickSportEvent(
                    ClickSportEvent.Type.BY_CLICK,
                    LiveConstants.liveMatchesScreen,
                    sport.id,
                    sport.name,
                )
            )
            statisticStorage.setOpenCount(sport.id)
            _selectedSport.value = sport
            // Emits in order on a coroutine, click event first and switch event second. Each emit
            // may suspend until its collectors receive it.
            launch {
                sportClicks.emit(sport)
                sportSwitchEvents.emit(sport)
            }
        }
    }

    override fun searchMatches() {
        hideOrdinar(this)
        // Passes -1 when nothing has been selected yet.
        val sportId = _selectedSport.value?.id ?: -1
        navigate(navCmd = SearchMatchesNavCmd(LiveConstants.liveMatchesScreen, sportId, true))
    }

    override val eventFlow: SharedFlow<Sport>
        get() = sportChangeEvents

    fun onSportSwiped(sport: Sport) {
        if (_selectedSport.value?.id == sport.id) return

        // A swipe with no prior selection skips hiding and logging and waits 50 ms before
        // emitting, while a later swipe emits at once. For example, the first settle on Football
        // uses 50L, and a swipe from Football to Tennis logs BY_SWIPE and uses 0L.
        val eventDelay = if (_selectedSport.value == null) {
            logger.debug("no sport before, no event", "ABC")
            50L
        } else {
            hideOrdinar(this)
            logger.debug("it was real swipe, send event", "ABC")
            appReport.logEvent(
                ClickSportEvent(
                    ClickSportEvent.Type.BY_SWIPE,
                    LiveConstants.liveMatchesScreen,
                    sport.id,
                    sport.name,
                )
            )
            0L
        }

        statisticStorage.setOpenCount(sport.id)
        _selectedSport.value = sport
        // Only sportSwitchEvents is emitted here, so sportClickEvents collectors never see swipes.
        launch {
            delay(eventDelay)
            sportSwitchEvents.emit(sport)
        }
    }
}
