/*
 * This view model drives the broadcast top bar of a match screen. It keeps a BroadcastTopBarState
 * in a state flow, first seeded from a passed-in video info or from the mini player's current
 * state. updateVideoState refreshes that state when the screen is shown or the user's
 * authorization changes. For a video that is on now, it fetches the video info in a cancellable
 * job and maps the result to a web, native, not-authorized, info or error state. Separately,
 * viewState combines the coupon, match-with-stakes and game settings flows into the stake buttons
 * shown over the video, and the track methods log analytics events, with trackVideoClose measuring
 * from the last trackVideoOpen.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.olimp.app.R
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Event
import com.work.app.model.IsMainStake
import com.work.app.model.MatchVideoAvailability
import com.work.app.model.MatchVideoIdCheck
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.Status
import com.work.app.model.VideoErrorType
import com.work.app.model.baseMatch
import com.work.app.model.checkAvailability
import com.work.app.model.isMainStake
import com.work.app.model.textWrapper
import com.work.app.model.videoErrorType
import com.work.app.report.event.MatchEventAnalyticsBundle
import com.work.app.report.event.MatchVideoCloseEvent
import com.work.app.report.event.MatchVideoOpenEvent
import com.work.app.report.event.ToggleVideoFullscreenEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.MatchRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.VideoStakesRepository
import com.work.app.repository.impl.CouponRepositoryImpl
import com.work.app.repository.impl.CurrenciesRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.IdsRepositoryImpl
import com.work.app.repository.impl.MatchTypeRepositoryImpl
import com.work.app.repository.impl.VideoStakesRepositoryImpl
import com.work.app.storage.impl.GameSettingsImpl
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.ui.miniPlayerFlow.isVisible
import com.work.app.uiCoreCompose.viewModel.ProceedStakeViewModel
import com.work.app.util.buildErrorUiState
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoProvider
import com.work.videosapi.model.MatchVideoUIFormat

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class BroadcastTopBarViewModel internal constructor(
    appReport: AppReportImpl,
    userRepository: UserRepository,
    couponRepository: CouponRepositoryImpl,
    currenciesRepository: CurrenciesRepositoryImpl,
    favoriteMatchesRepository: FavouriteMatchesRepositoryImpl,

    internal val analyticsBundle: MatchEventAnalyticsBundle,
    val matchVideoIdCheck: MatchVideoIdCheck,
    internal val gameSettings: GameSettingsImpl,
    val idsRepository: IdsRepositoryImpl,
    private val matchRepository: MatchRepository,
    val matchTypeRepository: MatchTypeRepositoryImpl,
    private val errorMessageHandler: NetworkErrorMessageHandler,
    private val videoStakesRepository: VideoStakesRepositoryImpl,
    initialVideoInfo: MatchVideoInfo.Success?,
) : ProceedStakeViewModel(
    screen = Screen.MATCH_VIDEO,
    userRepository = userRepository,
    observer = null,
    favouriteMatchesRepository = favoriteMatchesRepository,
    appReport = appReport,
    couponRepository = couponRepository,
    currenciesRepository = currenciesRepository,
) {
    /**
     * Lazy, so the sport id is read from matchVideoIdCheck only on first use by viewState.
     */
    private val viewStateCreator by lazy { BroadcastViewStateCreator(matchVideoIdCheck.sportId) }

    var startTimeMillis = System.currentTimeMillis()

    /**
     * Seeded during construction, so initialBroadcastState runs before any collector exists and
     * can already read currentMatch through matchRepository.
     */
    private val mutableState = MutableStateFlow(
        initialBroadcastState(initialVideoInfo)
    )
    /**
     * Read-only view of mutableState; every state change in this class is a write to mutableState.
     */
    val state = mutableState as StateFlow<BroadcastTopBarState>

    /**
     * Consumed once by onScreenShown: while set, the first call skips the refresh and keeps the
     * seeded state; after that it is null.
     */
    private var initialVideoInfo: MatchVideoInfo.Success? = initialVideoInfo

    /**
     * The running video info fetch, if any; a new fetch replaces it.
     */
    private var videoJob: Job? = null

    // При смене авторизации пользователя заново запрашиваем состояние видео
    init {
        //У нас возникает событие первого значения, сравнение с текущим значением исключает первое состояние
        var isAuthorized = userRepository.isAuthorized()
        // isAuthorized holds the value seen at construction, so the first emission, which repeats
        // it, causes no refresh; only a real login or logout refetches the video.
        userRepository.authorizedFlow
            .onEach { authorized ->
                if (authorized != isAuthorized) {
                    // Updated before refreshing so that repeated emissions of the same value do
                    // not refetch again.
                    isAuthorized = authorized
                    updateVideoState()
                }
            }
            .launchIn(this)
        // Every emission of openMatchEventFlow calls MiniPlayerBridgeImpl.onAction(); the
        // collection lives as long as this view model's scope.
        MiniPlayerBridgeImpl.openMatchEventFlow.onEach { MiniPlayerBridgeImpl.onAction() }.launchIn(this)
    }

    /**
     * combine emits only after all four flows have emitted once and recomputes on any later
     * emission; until then, and while nobody subscribes, the initialValue below with nothing shown
     * is used.
     */
    val viewState: StateFlow<BroadcastViewState> = combine(
        couponRepository.couponFlow,
        videoStakesRepository.matchWithStakesFlow,
        gameSettings.fractionalCoeffFlow,
        gameSettings.showVideoFullScreenCoefficientsFlow,
    ) { couponWrapper, matchWithStakesResource, isFractionalCoefficients, watchCoefficients ->
        val sportId = viewStateCreator.sportId
        // The coefficients setting arrives wrapped; only its boolean value is used in the view
        // states.
        val watchCoefficientsUnpacked = watchCoefficients.value
        when (matchWithStakesResource.status) {
            // An UnavailableException hides both the stakes and the coefficients setting; any
            // other error keeps the setting visible below.
            Status.ERROR -> if (matchWithStakesResource.error is VideoStakesRepository.UnavailableException) {
                BroadcastViewState(
                    hasDraw = false,
                    stakeModels = emptyList(),
                    isFractionalCoefficients = isFractionalCoefficients,
                    isCoefficientsSettingVisible = false,
                    isCoefficientsSettingsChecked = false,
                )
            } else {
                // With no stakes to inspect, whether a draw slot is shown is decided from the
                // sport id alone.
                val hasDrawOutcome = BroadcastViewStateCreator.hasDrawOutcome(sportId, emptyList())
                BroadcastViewState(
                    hasDraw = hasDrawOutcome,
                    stakeModels = emptyList(),
                    isFractionalCoefficients = isFractionalCoefficients,
                    isCoefficientsSettingVisible = true,
                    isCoefficientsSettingsChecked = watchCoefficientsUnpacked,
                )
            }
            // While loading, no stakes are shown, the setting is hidden and fractional display is
            // forced off.
            Status.LOADING -> BroadcastViewState(
                hasDraw = false,
                stakeModels = emptyList(),
                isFractionalCoefficients = false,
                isCoefficientsSettingVisible = false,
                isCoefficientsSettingsChecked = watchCoefficientsUnpacked,
            )
            Status.SUCCESS -> {
                // requireData is only reached on SUCCESS, where the resource is expected to carry
                // data.
                val matchWithStakes = matchWithStakesResource.requireData()
                val baseMatch = matchWithStakes.match

                // A match already in results gets no stake buttons and the setting is hidden, even
                // if stakes were loaded.
                if (baseMatch.type == MatchType.RESULTS){
                    BroadcastViewState(
                        hasDraw = false,
                        stakeModels = emptyList(),
                        isFractionalCoefficients = false,
                        isCoefficientsSettingVisible = false,
                        isCoefficientsSettingsChecked = watchCoefficientsUnpacked,
                    )
                } else {
                    val allStakes = matchWithStakes.stakes
                    // Keeps every stake whose main-stake marker is anything other than NOT; for
                    // example, three stakes where one is NOT leave two buttons.
                    val mainStakes = allStakes.filter { it.isMainStake() != IsMainStake.NOT }

                    // Unlike the error branch, the draw decision here can also use the filtered
                    // main stakes.
                    val hasDrawOutcome =
                        BroadcastViewStateCreator.hasDrawOutcome(sportId, mainStakes)
                    val stakes = mainStakes.map { stake ->
                        val stakeState = couponWrapper.createCouponItemState(
                            stake = stake,
                            match = baseMatch,
                        )
                        // canFastBet is the same for every stake: true only while the coupon has
                        // no items in progress.
                        StakeModel(
                            stake = stake,
                            match = baseMatch,
                            canFastBet = couponWrapper.progressItems.isEmpty(),
                            couponItemState = stakeState
                        )
                    }
                    BroadcastViewState(
                        hasDraw = hasDrawOutcome,
                        stakeModels = stakes,
                        isFractionalCoefficients = isFractionalCoefficients,
                        isCoefficientsSettingVisible = true,
                        isCoefficientsSettingsChecked = watchCoefficientsUnpacked,
                    )
                }
            }
        }
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = BroadcastViewState(
            hasDraw = false,
            stakeModels = emptyList(),
            isFractionalCoefficients = false,
            isCoefficientsSettingVisible = false,
            isCoefficientsSettingsChecked = false,
        )
    )

    /**
     * Fast-bet events come from the inherited fastBetRepository.
     */
    val events: SharedFlow<Event> = fastBetRepository.eventsFlow

    private fun initialBroadcastState(
        initialVideoInfo: MatchVideoInfo.Success?,
    ): BroadcastTopBarState {
        // With no passed-in info, the mini player's current UI state is reused; if that is null
        // too, the bar starts in LoadingState.
        val info = if (initialVideoInfo == null) {
            MiniPlayerBridgeImpl.uiState.value ?: return BroadcastTopBarState.LoadingState
        } else {
            // A passed-in info returns directly from here, so the mini player state is never
            // consulted.
            return when (initialVideoInfo.uiFormat) {
                is MatchVideoUIFormat.WebFrame,
                is MatchVideoUIFormat.WebUrl -> BroadcastTopBarState.WebBroadcastState(
                    matchVideoInfo = initialVideoInfo,
                )
                is MatchVideoUIFormat.NativeUrl -> BroadcastTopBarState.NativeBroadcastState(
                    matchTitle = currentMatch?.name ?: "",
                    matchVideoInfo = initialVideoInfo,
                )
            }
        }
        // The mini player's info is mapped by the same format rule; NativeUrl takes the current
        // match name, or an empty title when no match is loaded.
        val videoInfo = info.matchVideoInfo
        return when (videoInfo.uiFormat) {
            is MatchVideoUIFormat.WebFrame,
            is MatchVideoUIFormat.WebUrl -> BroadcastTopBarState.WebBroadcastState(
                matchVideoInfo = videoInfo,
            )
            is MatchVideoUIFormat.NativeUrl -> BroadcastTopBarState.NativeBroadcastState(
                matchTitle = currentMatch?.name ?: "",
                matchVideoInfo = videoInfo,
            )
        }

    }

    /**
     * Read fresh on every access from matchMetaDataFlow; null while no match is loaded.
     */
    internal val currentMatch: Match?
        get() = matchRepository.matchMetaDataFlow.value
            .match
            ?.baseMatch

    /**
     * Synchronously sets an info state when no video is expected, otherwise starts an asynchronous
     * fetch whose result replaces the state later.
     */
    internal fun updateVideoState() {
        val matchId = matchVideoIdCheck.matchId
        val matchVideoId = idsRepository.videoIds[matchId]
        // A match with no stored video id shows the does-not-exist message without checking
        // availability.
        if (matchVideoId == null) {
            mutableState.value = BroadcastTopBarState.InfoState(
                messageResId = R.string.page_video_does_not_exist_message,
            )
            return
        }
        // Availability is decided by comparing the stored video id with matchVideoIdCheck.
        val availability = matchVideoId.checkAvailability(matchVideoIdCheck)
        when (availability) {
            MatchVideoAvailability.NOT -> mutableState.value = BroadcastTopBarState.InfoState(
                messageResId = R.string.page_video_does_not_exist_message,
            )
            MatchVideoAvailability.WILL_BE -> mutableState.value = BroadcastTopBarState.InfoState(
                messageResId = R.string.page_video_will_be_message,
            )
            MatchVideoAvailability.IS_ON_NOW -> {
                // Cancelling the previous fetch ensures that only the latest one writes its
                // result; the cancelled one reaches onFailure as a cancellation.
                videoJob?.cancel()
                videoJob = launch {
                    runCatching {
                        // LoadingState is set inside runCatching, before the 300 ms delay and the
                        // fetch, so a cancellation during the delay also lands in onFailure.
                        mutableState.value = BroadcastTopBarState.LoadingState
                        delay(300)
                        idsRepository.getMatchVideoInfo(matchId)
                    }.onSuccess { videoInfo ->
                        Napier.d(tag = "VIDEO_DEBUG_TAG") { "$videoInfo" }
                        // The fetch result replaces the loading state: error infos by error type,
                        // success infos by UI format.
                        mutableState.value = when (videoInfo) {
                            is MatchVideoInfo.Error -> when (videoInfo.videoErrorType) {
                                // Only AUTHORIZE gets the not-authorized state with its text;
                                // every other error type becomes ErrorState2 carrying the whole
                                // info.
                                VideoErrorType.AUTHORIZE -> BroadcastTopBarState.NotAuthState(videoInfo.textWrapper)
                                VideoErrorType.DEPOSIT,
                                VideoErrorType.SUPPORT,
                                VideoErrorType.IDENTIFICATION,
                                VideoErrorType.DEFAULT_UPDATE,
                                VideoErrorType.CONFIRM_CONTACT_DATA -> BroadcastTopBarState.ErrorState2(videoInfo)
                            }
                            is MatchVideoInfo.Success -> when (videoInfo.uiFormat) {
                                is MatchVideoUIFormat.WebFrame,
                                is MatchVideoUIFormat.WebUrl -> BroadcastTopBarState.WebBroadcastState(
                                    matchVideoInfo = videoInfo,
                                )
                                is MatchVideoUIFormat.NativeUrl -> BroadcastTopBarState.NativeBroadcastState(
                                    matchTitle = currentMatch?.name ?: "",
                                    matchVideoInfo = videoInfo,
                                )
                            }
                        }
                    }.onFailure { throwable ->
                        // у отмены показываем только её причину, если она есть
                        val cause = if (throwable is CancellationException) throwable.cause else throwable
                        // A cancellation with no cause, such as the one from a newer fetch, is
                        // dropped silently; any cause or other failure is logged and shown through
                        // showError.
                        if (cause != null) {
                            Napier.e(message = "", throwable = cause, tag = "VIDEO_DEBUG_TAG")
                            showError(cause)
                        }
                    }
                }
            }
        }
    }

    /**
     * Duration is measured from openTimeMillis; if trackVideoOpen was never called it is still 0,
     * so time equals the current epoch milliseconds.
     */
    fun trackVideoClose(type: String, provider: MatchVideoProvider) {
        val time = System.currentTimeMillis() - openTimeMillis
        val event = MatchVideoCloseEvent(
            time = time,
            bundle = analyticsBundle,
            provider = provider,
            type = type,
        )
        appReport.logEvent(event)
    }

    /**
     * Written only by trackVideoOpen.
     */
    var openTimeMillis: Long = 0
        private set

    fun trackVideoOpen(type: String, provider: MatchVideoProvider) {
        appReport.logEvent(
            event = MatchVideoOpenEvent(
                type = type,
                provider = provider,
                bundle = analyticsBundle,
            )
        )
        // Set after the open event is logged, so the close duration counts from this moment.
        openTimeMillis = System.currentTimeMillis()
    }

    /**
     * Replaces whatever state is current with an ErrorState built from the throwable through
     * errorMessageHandler; the fetch failure path and handleVideoError use it.
     */
    fun showError(throwable: Throwable) {
        mutableState.value = BroadcastTopBarState.ErrorState(
            errorUiState = buildErrorUiState(
                null,
                throwable,
                errorMessageHandler,
            )
        )
    }

    /**
     * If the mini player is visible, the state is left as is. With no seeded info, the state is
     * refreshed. With seeded info, the first call only clears it, so the seeded state is kept once
     * and the next call refreshes.
     */
    fun onScreenShown() {
        val miniPlayerVisible = MiniPlayerBridgeImpl.isVisible
        // если миниплеер видимый, ничего не показываем
        if (miniPlayerVisible) {
            return
        }

        val initialVideoInfo = initialVideoInfo
        // если нет первоначальной видео, то обновляем
        if (initialVideoInfo == null) {
            updateVideoState()
            return
        }
        // если есть первоначальное видео, то пропускаем первый экран и даем показать текущее
        this.initialVideoInfo = null
    }

    /**
     * Fast bet is switched on or off to match the fullscreen flag before the loading flag and the
     * analytics event are updated.
     */
    fun toggleFullscreen(enable: Boolean, uiFormat: MatchVideoUIFormat) {
        fastBetRepository.setFastBetEnabled(enable)
        val config = videoStakesRepository.remoteSettingsGetter.betSettings.videoBetSettings.conditions
        val conditionsValid = config.check(videoStakesRepository.acCheckParamsProvider.checkParams)
        // loadingState becomes true only when entering fullscreen and the remote video-bet
        // conditions pass the current check params; leaving fullscreen always sets it to false.
        videoStakesRepository.loadingState.value = enable && conditionsValid

        // The event gets the preferable match, or null when no match metadata is loaded.
        val currentMatch = matchRepository.matchMetaDataFlow.value.match
        val event = ToggleVideoFullscreenEvent(
            match = currentMatch?.preferableMatch,
            fullscreen = enable,
            videoFormat = uiFormat
        )
        appReport.logEvent(event)
    }
}
