/*
 * Drives the match search screen: each change of the search field's text goes through handleQuery,
 * which either clears the results or starts a single debounced search coroutine that writes a
 * SearchMatchesState into mutableState. contentState merges that state with six repository and
 * settings flows, and the content mapper turns them into what the screen shows. History entries
 * are picked, removed or cleared through the repository, and a click on a result stores the query,
 * logs report events and navigates with a chain built from the current results. Stake and fast-bet
 * callbacks do nothing on this screen.
 */
package com.work.app.ui.searchMatchesFlow.impl

import com.work.api.model.Match
import com.work.api.model.MatchWithStakes
import com.work.app.model.Action
import com.work.app.model.CouponItemState
import com.work.app.model.Defaults
import com.work.app.model.FavouritesObserver
import com.work.app.model.MatchChain
import com.work.app.model.ProceedStakeResult
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.toMatchChain
import com.work.app.report.AppReport
import com.work.app.report.event.ClickMatchEvent
import com.work.app.report.event.search.SearchFailedEvent
import com.work.app.report.event.search.SearchRequestedEvent
import com.work.app.report.event.search.SearchStartedEvent
import com.work.app.report.event.search.SearchSuccessEvent
import com.work.app.report.event.search.SearchedMatchClickEvent
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.IdsRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.TopMatchesIdsRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.UISettings
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.searchMatchesFlow.SearchMatchesContentMapper
import com.work.app.ui.searchMatchesFlow.event.SearchMatchesEvents
import com.work.app.ui.searchMatchesFlow.model.ContentUiState
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesConstants
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesState
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseFavouriteMatchesViewModel
import com.work.app.util.combineStateFlow7

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * fromScreen is the screen the user came from and is only attached to report events; the match
 * screen opened on click is always told it came from SearchMatchesConstants.searchMatchesScreen.
 */
class SearchMatchesViewModel(
    uiSettings: UISettings,
    idsRepository: IdsRepository,
    userRepository: UserRepository,
    favouriteMatchesRepository: FavouriteMatchesRepository,
    private val appReport: AppReport,
    private val fromScreen: Screen,
    private val searchMatchesRepository: SearchMatchesRepository,
    val searchMatchesContentMapper: SearchMatchesContentMapper,
    topMatchesIdsRepository: TopMatchesIdsRepository,
) : BaseFavouriteMatchesViewModel(
    screen = SearchMatchesConstants.searchMatchesScreen,
    favouritesObserver = FavouritesObserver.createRarely(),
    userRepository = userRepository,
    favouriteMatchesRepository = favouriteMatchesRepository,
), SearchMatchesEvents, ActionListener, MatchEvents, MatchItemContract {
    /**
     * Only handleQuery's paths write this, starting from NoQuery; onMatchClick reads it to pick
     * the match chain.
     */
    private val mutableState = MutableStateFlow<SearchMatchesState>(SearchMatchesState.NoQuery)
    /**
     * Assigned once in init from the combined flows; because of WhileSubscribed, the combination
     * is active only while something collects it.
     */
    val contentState: StateFlow<ContentUiState>

    private val searchField = TextFieldContractImpl(null, this) { null }
    /**
     * Holds the one search in flight, so a newer query can cancel the older one before it writes a
     * result.
     */
    private var searchJob: Job? = null
    val inputField: TextFieldContractImpl = searchField
    /**
     * Set by onQuerySelected just before the text changes, and read and reset inside the next
     * launched search so that search skips the 300 ms delay.
     */
    private var skipDebounce = false
    private var matches: SearchMatchesState.Matches? = null

    init {
        val betRadarIdsFlow = idsRepository.betRadarIdsFlow
        val searchHistoryFlow = searchMatchesRepository
            .getSearchHistory()
        val topMatchIdsFlow = topMatchesIdsRepository.topMatchIds
        val videoIdsFlow = idsRepository.videoIdsFlow
        val matchCardTypeFlow = uiSettings.matchCardTypeFlow
        val favouritesFlow = favouriteMatchesRepository.favouritesFlow

        // Every emission of any of the seven flows re-runs buildContentState with the latest value
        // of each, so a favourites change redraws the results without a new search.
        contentState = combineStateFlow7(
            this,
            SharingStarted.WhileSubscribed(),
            betRadarIdsFlow,
            searchHistoryFlow,
            topMatchIdsFlow,
            videoIdsFlow,
            matchCardTypeFlow,
            favouritesFlow,
            mutableState,
        ) { betRadarIds, searchHistory, topMatchIds, videoIds, matchCardType, favourites, state ->
            searchMatchesContentMapper.buildContentState(
                betRadarIds,
                searchHistory,
                topMatchIds,
                videoIds,
                matchCardType,
                favourites,
                state
            )
        }

        // Each text value, including the field's current one when collection starts, is fed to
        // handleQuery for as long as the view model's scope lives.
        searchField
            .textValue
            .onEach(::handleQuery)
            .launchIn(this)
    }

    override fun placeFastBet(stakeModel: StakeModel) {
        // No-op
    }

    override fun resetFastBet() {
        // No-op
    }

    /**
     * Re-runs handleQuery with the field's current text when the action matches the given id,
     * which restarts the search without any text change.
     */
    override fun onActionSelected(action: Action) {
        action.dispatchById(4100, this) {
            handleQuery(searchField.text)
        }
    }

    /**
     * setText makes the field's text flow emit, so the search started from that emission sees the
     * flag and runs at once.
     */
    override fun onQuerySelected(searchQuery: String) {
        skipDebounce = true
        searchField.setText(searchQuery)
    }

    override fun onQueryRemoved(searchQuery: String) {
        searchMatchesRepository.removeSearchQuery(searchQuery)
    }

    override fun onHistoryCleared() {
        searchMatchesRepository.clearSearchHistory()
    }

    /**
     * Turns one text value into a state change, cancelling any running search first on both paths.
     */
    private fun handleQuery(query: String) {
        // Uses the raw, untrimmed length, so the start event is logged whenever the text becomes
        // exactly one character, for example on the first keystroke.
        if (query.length == 1)
            appReport.logEvent(event = SearchStartedEvent(fromScreen, query))

        // Queries shorter than three characters after trimming become empty: "  ab " gives "ab",
        // which has length 2 and so becomes "", while "abc " gives "abc".
        val trimmed = query
            .trim()
            .takeIf { it.length >= 3 }
            .orEmpty()

        // An empty result drops any pending search and shows NoQuery, so stale results never stay
        // on screen under a short query.
        if (trimmed.isEmpty()) {
            searchJob?.cancel()
            searchJob = null
            mutableState.value = SearchMatchesState.NoQuery
            return
        }

        searchJob?.cancel()
        searchJob = null
        // Within the 300 ms delay, a cancel from the next keystroke stops this job before it logs
        // the request or calls the repository.
        searchJob = launch {
            runCatching {
                // A query picked from history is searched at once, typed input is debounced
                if (skipDebounce)
                    skipDebounce = false
                else
                    delay(300)
                appReport.logEvent(event = SearchRequestedEvent(fromScreen, trimmed))
                searchMatchesRepository.searchMatches(query = trimmed)
            }.onSuccess { matchesFull ->
                SearchMatchesState.Matches(matchesFull)
                    .also { state ->
                        appReport.logEvent(
                            event = SearchSuccessEvent(
                                from = fromScreen,
                                query = trimmed,
                                matches = matchesFull.mapTo(ArrayList(), MatchWithStakes::match),
                            )
                        )
                        matches = state
                        mutableState.value = state
                    }
            }.onFailure { exception ->
                when (exception) {
                    is CancellationException -> {
                        // A plain cancel() carries no cause, so a search that was superseded or
                        // cleared ends here silently; only a cancellation that wraps a cause is
                        // reported and shown as an error.
                        val cause = exception.cause ?: return@onFailure

                        appReport.logEvent(
                            event = SearchFailedEvent(
                                from = fromScreen,
                                query = trimmed,
                                throwable = cause,
                            )
                        )
                        mutableState.value = SearchMatchesState.Error(throwable = cause)
                    }

                    else -> {
                        appReport.logEvent(
                            event = SearchFailedEvent(
                                from = fromScreen,
                                query = trimmed,
                                throwable = exception,
                            )
                        )
                        mutableState.value = SearchMatchesState.Error(throwable = exception)
                    }
                }
            }
        }
    }

    override fun onStakeAmountChanged(value: Float) {
        // No-op
    }

    override fun onStakeSelected(value: Int) {
        // No-op
    }

    /**
     * Also cancels the running search, so no result is written after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
        searchJob = null
    }

    /**
     * Never proceeds with a stake from this screen.
     */
    override fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult =
        ProceedStakeResult.Nothing

    override fun onMatchClick(
        match: Match,
        from: ClickMatchEvent.From,
    ) {
        // The raw field text is saved to history, untrimmed, while the report event below uses the
        // trimmed text.
        val searchQuery = searchField.text
        searchMatchesRepository.addSearchQuery(query = searchQuery)

        val screen: Screen = SearchMatchesConstants.searchMatchesScreen
        appReport.logEvent(
            ClickMatchEvent(
                from,
                match,
                screen,
                null,
                null,
            )
        )

        val query = searchField.text.trim()
        appReport.logEvent(
            SearchedMatchClickEvent(
                from = fromScreen,
                match = match,
                query = query,
            )
        )

        val targetId: Long = match.id
        // The chain holds every current result in order, so the match screen can move between
        // them; without results it falls back to Defaults.matchChain.
        val list: MatchChain = when (val state = mutableState.value) {
            is SearchMatchesState.Error,
            SearchMatchesState.NoQuery ->
                Defaults.matchChain

            is SearchMatchesState.Matches ->
                state.matches
                    .map(MatchWithStakes::match)
                    .toMatchChain()
        }

        // matchId repeats match.id, and fromScreen is the search screen itself, not the fromScreen
        // passed to the constructor.
        navigate(
            navCmd = MatchNavCmd(
                match = match,
                matchId = targetId,
                fromScreen = screen,
                matchChain = list,
            )
        )
    }
}
