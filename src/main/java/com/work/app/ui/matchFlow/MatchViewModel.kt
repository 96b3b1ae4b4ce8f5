/*
 * Backs the match screen by merging the match repository's metadata, the ID maps, the favourites,
 * the team logos and the chosen header tab into a toolbar state and a full view state, each shared
 * as a StateFlow while it has collectors. The header tab lives in a private MutableStateFlow. It
 * changes on tab clicks, on open-match events from the mini-player bridge collected in init, and
 * inside the view-state combine when no video is set. One-shot reactions go out on two
 * SharedFlows: toolbar expand or shrink effects, and results of favourite clicks. Statistics and
 * favourite clicks read the match from the repository's metadata at click time, and onCleared
 * cancels the repository.
 */
package com.work.app.ui.matchFlow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.api.model.isLive
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.BetRadarId
import com.work.app.model.CurrentMatchMetaData
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.FavouritesObserver
import com.work.app.model.InteractionType
import com.work.app.model.MatchChain
import com.work.app.model.MatchScreenBundle
import com.work.app.model.StatisticsDialogBundle
import com.work.app.model.toMatchVideoIdCheck
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.model.StatisticsUIFormat
import com.work.app.model.TeamWithLogo
import com.work.app.model.baseMatch
import com.work.app.model.canSubscribe
import com.work.app.model.forMatch
import com.work.app.model.isOutright
import com.work.app.model.nameOrChampName
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.toTeamsLogoUI
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.ShareMatchDelegateImpl
import com.work.app.other.StatisticsChecker
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.event.ClickMatchStatistics
import com.work.app.report.event.ClickMatchVideoEvent
import com.work.app.report.event.ClickNextMatchEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.TeamsLogoRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.storage.impl.MatchCacheImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.matchFlow.composables.ToolbarEffect
import com.work.app.ui.matchFlow.mapper.MatchContentMapper
import com.work.app.ui.matchFlow.other.HeaderTab
import com.work.app.ui.matchFlow.viewStates.MatchToolbarViewState
import com.work.app.ui.matchFlow.viewStates.MatchToolbarViewStateCreator
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import com.work.app.ui.matchFlow.viewStates.MatchViewStateCreator
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.uiCoreCompose.viewModel.BaseFavouriteMatchesViewModel
import com.work.videosapi.model.MatchVideoId
import com.work.videosapi.model.MatchVideoInfo
import io.github.aakira.napier.Napier
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * matchVideo is a var: the mini-player collector in init overwrites it, and whether it is null
 * decides whether the view-state combine may change the header tab.
 */
class MatchViewModel(matchId: Long,
                     matchCache: MatchCacheImpl,
                     uiSettings: UISettingsImpl,
                     userRepository: UserRepository,
                     matchContentMapper: MatchContentMapper,
                     teamsLogoRepository: TeamsLogoRepository,
                     remoteSettingsGetter: RemoteSettingsStorage,
                     acCheckParamsProvider: ACCheckParamsProvider,
                     actualContextProvider: ActualContextProviderImpl,
                     favouriteMatchesRepository: FavouriteMatchesRepositoryImpl,
                     internal val matchRepository: MatchRepositoryImpl,
                     var matchVideo: MatchVideoInfo.Success?,
                     internal val appReport: AppReportImpl,
                     internal val idsRepository: IdsRepositoryImpl,
                     private val statisticsChecker: StatisticsChecker,
                     private val globalBlockLoading: GlobalBlockLoading,
                     private val shareMatchDelegate: ShareMatchDelegateImpl,
                     private val errorMessageHandler: NetworkErrorMessageHandler,
) : BaseFavouriteMatchesViewModel(screen = MatchConstants.matchScreen,
                                  favouritesObserver = FavouritesObserver.createRarely(),
                                  userRepository = userRepository,
                                  favouriteMatchesRepository = favouriteMatchesRepository) {

    /**
     * Read once at construction, keyed by the constructor's matchId; its fromScreen goes into
     * every view state and into the next-match report event.
     */
    val screenBundle: MatchScreenBundle = matchCache.getBundle(matchId = matchId)

    /**
     * A MutableSharedFlow with default arguments has no replay and no buffer: an emit with no
     * collector is dropped, and an emit with collectors suspends until each has taken it, which is
     * why emits here run inside launch.
     */
    val toolbarEffects: MutableSharedFlow<ToolbarEffect> = MutableSharedFlow()
    val toolbarEffectFlow: SharedFlow<ToolbarEffect> = toolbarEffects

    /**
     * Carries one result per toggleFavorite call, emitted on every path through that method except
     * a thrown exception.
     */
    val favouriteResults: MutableSharedFlow<FavoriteEventResult> = MutableSharedFlow()
    val favouriteResultFlow: SharedFlow<FavoriteEventResult> = favouriteResults

    /**
     * Starts from the preferable match's sport, or null when the metadata has no match yet; the
     * viewState combine keeps it current afterwards.
     */
    val sport: MutableStateFlow<Sport?> = MutableStateFlow(matchRepository.matchMetaDataFlow.value.match?.preferableMatch?.sport)
    val sportFlow: StateFlow<Sport?> = sport

    /**
     * Opens on the VIDEO tab when the screen is built with a video, otherwise on INFO.
     */
    private val headerTab = MutableStateFlow(if (matchVideo != null) HeaderTab.VIDEO else HeaderTab.INFO)

    private val toolbarViewStateCreator = MatchToolbarViewStateCreator(shareMatchDelegate)

    /**
     * The third flow is compactModeFlow, passed on as the balance's hidden flag. WhileSubscribed()
     * with no timeout stops the three upstream flows as soon as the last collector leaves and
     * restarts them on the next collector.
     */
    val toolbarState: StateFlow<MatchToolbarViewState> = combine(userRepository.userFlow,
                                                                 matchRepository.matchMetaDataFlow,
                                                                 uiSettings.compactModeFlow) { user, metaData, hideBalance ->
        val match = metaData.match
        // Without a match the toolbar shows the EMPTY state.
        if (match == null) {
            MatchToolbarViewState.EMPTY
        } else {
            // The toolbar uses baseMatch, while toggleFavorite works on preferableMatch.
            val baseMatch = match.baseMatch
            val sportName = baseMatch.sport.name
            val balanceViewState = BalanceStateCreator.create(user = user,
                                                              isHidden = hideBalance,
                                                              hasBonusBalance = null)

            // An outright has no two sides, so the first name slot takes nameOrChampName and the
            // second is left blank; any other match shows team1 and team2.
            val namesAndScore = if (baseMatch.isOutright) {
                MatchToolbarViewState.NamesAndScoreViewState(score = baseMatch.matchInfo.score,
                                                             team1Name = baseMatch.nameOrChampName,
                                                             team2Name = "")
            } else {
                MatchToolbarViewState.NamesAndScoreViewState(score = baseMatch.matchInfo.score,
                                                             team1Name = baseMatch.team1.name,
                                                             team2Name = baseMatch.team2.name)
            }

            // Whenever a match is present, the share button is shown.
            MatchToolbarViewState(sportName = sportName,
                                  balanceState = balanceViewState,
                                  isShareButtonVisible = true,
                                  namesAndScoreViewState = namesAndScore)
        }
    }.stateIn(this, SharingStarted.WhileSubscribed(), MatchToolbarViewState.EMPTY)

    /**
     * The same creator builds the viewState's initial value and every combined value, and
     * clickNextMatch clears its sequenceEntries.
     */
    private val viewStateCreator = MatchViewStateCreator(actualContextProvider = actualContextProvider,
                                                         matchScreenBundle = screenBundle,
                                                         statisticsChecker = statisticsChecker,
                                                         matchContentMapper = matchContentMapper,
                                                         remoteSettingsGetter = remoteSettingsGetter,
                                                         acCheckParamsProvider = acCheckParamsProvider)

    /**
     * combine with seven flows uses the array form, so each value is taken by index and cast: 0
     * metadata, 1 BetRadar ids, 2 video ids, 3 header tab, 4 match id, 5 favourites, 6 logos.
     * Reordering the arguments without changing the indices fails at runtime with a cast error.
     * The initial value is built synchronously at construction from each source's current value.
     */
    @Suppress("unused", "UNCHECKED_CAST")
    val viewState: StateFlow<MatchViewState> = combine(matchRepository.matchMetaDataFlow,
                                                       idsRepository.betRadarIdsFlow,
                                                       idsRepository.videoIdsFlow,
                                                       headerTab,
                                                       matchRepository.matchIdFlow,
                                                       favouriteMatchesRepository.favouritesFlow,
                                                       teamsLogoRepository.teamLogos) { values ->
        val headerTab = values[3] as HeaderTab
        // Both map casts are unchecked, which the Suppress annotation above covers.
        val teamLogos = values[6] as Map<Long, TeamWithLogo>
        val metaData = values[0] as CurrentMatchMetaData

        // This is a side effect inside the combine. When the metadata holds a chain, sport takes
        // its preferable match's sport, which is null if the chain has no preferable match. When
        // the metadata has no match, the previous sport stays.
        metaData.match?.let { matchChain ->
            sport.value = matchChain.preferableMatch?.sport
        }

        // Logos are reduced to the teams of the current metadata before they reach the creator.
        val viewState = viewStateCreator.createViewState(headerTab = headerTab,
                                                         fromScreen = screenBundle.fromScreen,
                                                         teamsLogoUI = teamLogos.toTeamsLogoUI(metaData),
                                                         betRadarIds = values[1] as Map<Long, BetRadarId>,
                                                         matchVideoIds = values[2] as Map<Long, MatchVideoId>,
                                                         initialMatchId = values[4] as Long,
                                                         favouriteMatches = values[5] as FavouriteMatches,
                                                         currentMatchMetaData = metaData)

        /* Если видео не открыто, вкладку определяет созданное состояние */
        if (headerTab != viewState.baseContent.headerTab) {
            // While a video is set, the tab the user or the mini-player chose wins over the
            // creator's choice.
            if (matchVideo == null) {
                // Writing headerTab here feeds the combine again. For example, with the tab at
                // VIDEO, no video and a creator that answers INFO, the tab becomes INFO and the
                // next pass runs with INFO as its tab.
                this.headerTab.value = viewState.baseContent.headerTab
            }
        }

        // The value returned is the one built with the old tab; the corrected tab shows up in the
        // next emission.
        viewState
    }.stateIn(scope = this,
              started = SharingStarted.WhileSubscribed(),
              initialValue = viewStateCreator.createViewState(headerTab = headerTab.value,
                                                              fromScreen = screenBundle.fromScreen,
                                                              teamsLogoUI = teamsLogoRepository.teamLogos.value.toTeamsLogoUI(matchRepository.matchMetaDataFlow.value),
                                                              betRadarIds = idsRepository.betRadarIds,
                                                              matchVideoIds = idsRepository.videoIds,
                                                              initialMatchId = matchRepository.matchIdFlow.value,
                                                              favouriteMatches = favouriteMatchesRepository.favouritesFlow.value,
                                                              currentMatchMetaData = matchRepository.matchMetaDataFlow.value))

    /**
     * Runs after toolbarState and viewState are set up, because initializers run in declaration
     * order. currentBaseMatch is declared below but is a getter with no backing field, so the
     * collector can use it.
     */
    init {
        val uiState = MiniPlayerBridgeImpl.uiState.value
        // A null uiState gives a null matchId, which never equals matchId, so the flag is false in
        // that case.
        MiniPlayerBridgeImpl.wannaOpenMatch = uiState?.matchId == matchId
        launch {
            // This collection runs for the life of the ViewModel's scope. Events that arrive while
            // the VIDEO tab is already shown are ignored completely, including the matchVideo
            // update and the report.
            MiniPlayerBridgeImpl.openMatchEventFlow.collect {
                if (headerTab.value != HeaderTab.VIDEO) {
                    // The video is stored before the tab switch, so the viewState pass triggered
                    // by the switch already sees a non-null matchVideo and keeps VIDEO.
                    matchVideo = it
                    headerTab.value = HeaderTab.VIDEO

                    currentBaseMatch?.let { match ->
                        appReport.logEvent(ClickMatchVideoEvent(sport = match.sport,
                                                                matchId = match.id,
                                                                matchName = match.name))
                    }

                    // The bridge's onAction is called only after the tab has switched, and only
                    // when the event was not ignored.
                    MiniPlayerBridgeImpl.onAction()
                }
            }
        }
    }

    /**
     * Read fresh on every call; it is null while the metadata has no match chain.
     */
    val currentBaseMatch: Match?
        get() = matchRepository.matchMetaDataFlow.value.match?.baseMatch

    /**
     * Follows the repository's current match, so it changes after clickNextMatch switches matches.
     */
    val currentMatchId: Long
        get() = matchRepository.matchIdFlow.value

    /**
     * The report uses the clicked item and the screen the match flow was opened from.
     */
    fun clickNextMatch(item: MatchChain.Item) {
        appReport.logEvent(ClickNextMatchEvent(item = item,
                                               fromScreen = screenBundle.fromScreen))

        // The creator's sequenceEntries are cleared before the switch, so no entries from the old
        // match remain when the new match's metadata reaches the viewState combine.
        viewStateCreator.sequenceEntries.clear()
        matchRepository.switchToMatch(matchId = item.matchId)
    }

    /**
     * Compose state that drives the statistics dialog: null means no dialog. Only
     * onStatisticsClick sets it in this class.
     */
    val statisticsDialog: MutableState<StatisticsDialogBundle?> = mutableStateOf(null)

    /**
     * With no current match the click does nothing at all, not even the report.
     */
    fun onStatisticsClick() {
        val currentMatch = currentBaseMatch ?: return

        // The click is reported and the bridge's onAction is called before the checker runs, so an
        // Unavailable result is still logged.
        appReport.logEvent(ClickMatchStatistics(sport = currentMatch.sport,
                                                matchId = currentMatch.id,
                                                matchName = currentMatch.name))

        MiniPlayerBridgeImpl.onAction()

        // Captured as val result so each branch can read its smart-cast fields, such as matchId or
        // the two URLs.
        when (val result = statisticsChecker.checkMatch(match = currentMatch)) {
            StatisticsChecker.Result.Unavailable -> {}
            is StatisticsChecker.Result.EventCenterUFC -> {
                // The UFC URL is fetched asynchronously. The global loading block is raised first,
                // then a 300 ms delay runs, then the fetch. Because all three sit inside
                // runCatching, a throw from any of them ends in onFailure.
                launch {
                    val ufcResult = runCatching {
                        globalBlockLoading.block()
                        delay(300L)
                        idsRepository.getEventCenterUFCUrl(eventId = result.matchId)
                    }

                    // Both outcomes lower the global block before anything is shown, so the block
                    // never outlives this coroutine's result.
                    ufcResult.onSuccess { url ->
                        globalBlockLoading.unblock()
                        // The UFC event center returns a single URL, so it fills both the dark and
                        // light slots.
                        statisticsDialog.value = StatisticsDialogBundle(sport = currentMatch.sport,
                                                                        isLive = currentMatch.type.isLive(),
                                                                        format = StatisticsUIFormat.EVENT_CENTER_UFC,
                                                                        matchId = currentMatch.id,
                                                                        darkUrl = url,
                                                                        lightUrl = url,
                                                                        matchName = currentMatch.name)
                    }.onFailure { throwable ->
                        Napier.e("", throwable)
                        globalBlockLoading.unblock()
                        // The throwable is turned into a user message by the network error handler
                        // before showError.
                        showError(errorMessage = errorMessageHandler.toErrorMessage(throwable))
                    }
                }
            }
            is StatisticsChecker.Result.BetRadar -> {
                // BetRadar's result already carries separate dark and light URLs, so no loading
                // block or network call is needed.
                statisticsDialog.value = StatisticsDialogBundle(sport = currentMatch.sport,
                                                                isLive = currentMatch.type.isLive(),
                                                                format = StatisticsUIFormat.BET_RADAR,
                                                                matchId = currentMatch.id,
                                                                darkUrl = result.darkUrl,
                                                                lightUrl = result.lightUrl,
                                                                matchName = currentMatch.name)
            }
            is StatisticsChecker.Result.Grid -> {
                // Like BetRadar, Grid supplies its own dark and light URLs, and the dialog opens
                // at once.
                statisticsDialog.value = StatisticsDialogBundle(sport = currentMatch.sport,
                                                                isLive = currentMatch.type.isLive(),
                                                                format = StatisticsUIFormat.EVENT_CENTER_UFC,
                                                                matchId = currentMatch.id,
                                                                darkUrl = result.darkUrl,
                                                                lightUrl = result.lightUrl,
                                                                matchName = currentMatch.name)
            }
        }
    }

    /**
     * The broadcast button's tab: the view state's video config while it is shown, else one built
     * from the current match as the view state builds it.
     */
    val broadcastTabConfig: HeaderTabConfig
        get() = viewState.value.baseContent.headerTabConfig as? HeaderTabConfig.Video
            ?: currentBaseMatch?.let { HeaderTabConfig.Video(it.toMatchVideoIdCheck(), it.sport.name, it.name, it.id, it.sport.id) }
            ?: HeaderTabConfig.Info

    /**
     * A header tab button's click: selects the tab of the config's kind.
     */
    fun wannaSelectHeaderTab(config: HeaderTabConfig) = selectHeaderTab(
        when (config) {
            // Info and Timeline are compared as single values, while Video carries match data and
            // is matched by type, so any Video config selects the VIDEO tab.
            HeaderTabConfig.Info -> HeaderTab.INFO
            HeaderTabConfig.Timeline -> HeaderTab.TIMELINE
            is HeaderTabConfig.Video -> HeaderTab.VIDEO
        }
    )

    /**
     * Runs in launch because the effect emits suspend until collectors take them.
     */
    fun selectHeaderTab(selectedTab: HeaderTab) {
        launch {
            // Tapping INFO while INFO is already shown only shrinks the toolbar. Every other tap
            // expands it and sets the tab, so re-selecting VIDEO or TIMELINE still goes through
            // the full path. For example, going from VIDEO to INFO expands the toolbar and sets
            // INFO.
            if (headerTab.value == selectedTab && selectedTab == HeaderTab.INFO) {
                toolbarEffects.emit(ToolbarEffect.Shrink)
            } else {
                toolbarEffects.emit(ToolbarEffect.Expand)

                if (selectedTab == HeaderTab.VIDEO) {
                    /* Мини-плеер закрываем, только если в нём открыт другой матч */
                    val wannaCloseMiniPlayer = if (MiniPlayerBridgeImpl.uiState.value == null) {
                        // With no mini-player state there is nothing to close.
                        false
                    } else {
                        MiniPlayerBridgeImpl.uiState.value?.matchId != currentMatchId
                    }

                    if (wannaCloseMiniPlayer) {
                        // The bridge's onAction is called only when the mini-player shows a
                        // different match than currentMatchId.
                        MiniPlayerBridgeImpl.onAction()
                    }
                }

                // The tab changes after the mini-player step and before the report, so the report
                // reflects a tab switch that has already happened.
                headerTab.value = selectedTab

                // A VIDEO report is logged on every VIDEO selection that reaches this point,
                // including re-selecting VIDEO while it is already shown.
                if (selectedTab == HeaderTab.VIDEO) {
                    currentBaseMatch?.let { match ->
                        appReport.logEvent(ClickMatchVideoEvent(sport = match.sport,
                                                                matchId = match.id,
                                                                matchName = match.name))
                    }
                }
            }
        }
    }

    /**
     * This class only sets it: it receives the current match each time a favourite click emits
     * ResultAnimateAndVibrate, so the UI can act on that match.
     */
    val pendingMatch: MutableState<Match?> = mutableStateOf(null)

    fun toggleFavorite() {
        launch {
            // The user is fetched anew on every click, and a user without info or login counts as
            // not logged in.
            val login = userRepository.getUser()?.info?.login
            if (login == null) {
                /* Если пользователь не авторизован,
                 * то переходим на страницу авторизации */
                favouriteResults.emit(FavoriteEventResult.ResultJustVibrate)
                navigate(navCmd = LoginNavCmd())
                return@launch
            }
            // Favourites work on the preferable match of the chain, not on baseMatch as the
            // toolbar and statistics do.
            val currentMatch = matchRepository.matchMetaDataFlow.value.match?.preferableMatch
            if (currentMatch == null) {
                // Если матч отсутствует, то ничего не делаем
                favouriteResults.emit(FavoriteEventResult.ResultNothing)
                return@launch
            }

            // A missing entry list is handled the same way as a list with no entry for this match.
            val entry = favouriteMatchesRepository
                .getFavouriteEntries()
                ?.forMatch(currentMatch)
            if (entry == null) {
                // The when is over a Boolean, so true and false cover every case. A match that can
                // be subscribed to is never added straight away; it only becomes pendingMatch.
                when (val canSubscribe = currentMatch.canSubscribe(ids = idsRepository.betRadarIds)) {
                    true -> {
                        favouriteResults.emit(FavoriteEventResult.ResultAnimateAndVibrate)
                        pendingMatch.value = currentMatch
                    }

                    false -> {
                        /* Добавляем в избранное - обычная звездочка. */
                        favouriteMatchesRepository.addFavourite(
                            action = FavouriteMatchesAction.Add(
                                type = FavouriteType.FAVOURITE,
                                login = login,
                                match = currentMatch,
                                screen = MatchConstants.matchScreen,
                                notify = true,
                                delayBefore = 0L,
                                interactionType = InteractionType.CLICK
                            )
                        )
                        // ResultAdded is emitted only after addFavourite has returned.
                        favouriteResults.emit(FavoriteEventResult.ResultAdded)
                    }
                }
            } else {
                // Existing entry: a FAVOURITE entry on a match that can be subscribed to is
                // animated, not removed. One on a match that cannot be subscribed to is deleted
                // when its state is REAL and otherwise only vibrates. LITE and FULL entries are
                // always animated.
                when (entry.type) {
                    FavouriteType.FAVOURITE -> {
                        if (currentMatch.canSubscribe(ids = idsRepository.betRadarIds)) {
                            /* Если на матч можно подписаться, то вызываем анимацию */
                            favouriteResults.emit(FavoriteEventResult.ResultAnimateAndVibrate)
                            pendingMatch.value = currentMatch
                        } else {
                            /* Иначе удаляем матч из избранного, если запись настоящая */
                            when (entry.state) {
                                FavouriteMatches.State.REAL -> {
                                    // The delete action passes the entry's own type, so it matches
                                    // the stored entry.
                                    favouriteMatchesRepository.removeFavourite(
                                        action = FavouriteMatchesAction.Delete(
                                            type = entry.type,
                                            login = login,
                                            match = currentMatch,
                                            screen = MatchConstants.matchScreen,
                                            notify = true,
                                            delayBefore = 0L,
                                            interactionType = InteractionType.CLICK
                                        )
                                    )
                                    // ResultDeleted is emitted only after removeFavourite has
                                    // returned.
                                    favouriteResults.emit(FavoriteEventResult.ResultDeleted)
                                }
                                else -> {
                                    /* Если запись не настоящая, то только вибрация */
                                    favouriteResults.emit(FavoriteEventResult.ResultJustVibrate)
                                }
                            }
                        }
                    }
                    FavouriteType.LITE,
                    FavouriteType.FULL -> {
                        /* Для LITE или FULL всегда анимация и вибрация. */
                        favouriteResults.emit(FavoriteEventResult.ResultAnimateAndVibrate)
                        pendingMatch.value = currentMatch
                    }
                }
            }
        }
    }

    /**
     * super.onCleared runs first, then the repository is cancelled. The imported cancel is the
     * kotlinx.coroutines extension on CoroutineScope, so matchRepository is itself a coroutine
     * scope.
     */
    override fun onCleared() {
        super.onCleared()
        // The repository is this screen's own (a Koin factory), so its loads end with the screen.
        matchRepository.cancel()
    }
}
