/*
 * Runs the splash screen's startup and deep-link routing. initializeSplash sets three readiness
 * gates (wrapperReadyState, hasErrorState and splashReadyState) and combines them into nextState.
 * It chooses the gate setup from the remote config source, but only on the first call in the
 * process. handleDeepLink picks the route after the splash: login, the main screen, a quick-login
 * command or a deep-link command. Main-screen and login commands go out through navCmdChannel,
 * which the UI reads as navCmdFlow, while follow-up commands go to navCmdPipeline after a
 * one-second delay.
 */
package com.work.app.ui.splashFlow.impl

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.RemoteConfigSource
import com.work.app.model.UpdateType
import com.work.app.model.logger
import com.work.app.model.getSplashNavOptionsCompose
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.MainMatchesNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.QLQuickLoginNavCmd
import com.work.app.model.navCmd.SilenceNavCmd
import com.work.app.model.navCmd.UpdateForceNavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.NavCmdPipeline
import com.work.app.other.PendingQuickLogin
import com.work.app.other.SegmenterSegmentsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.FAPromoCodeRepository
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.SplashRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.JsCheckerRepository
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.CommonStorage
import com.work.app.ui.splashFlow.SplashDelegateContract
import com.work.app.ui.splashFlow.model.Next
import com.work.app.ui.splashFlow.model.SplashViewState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class SplashViewModel(
    private val commonStorage: CommonStorage,
    val navCmdPipeline: NavCmdPipeline,
    private val userRepository: UserRepository,
    private val ipInfoRepository: IpInfoRepository,
    private val splashRepository: SplashRepository,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    private val updateRepository: UpdateRepository,
    private val pendingQuickLogin: PendingQuickLogin,
    private val mainNavCmdPipeline: MainNavCmdPipeline,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val faPromoCodeRepository: FAPromoCodeRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val jsCheckerRepository: JsCheckerRepository,
    private val splashDelegateContract: SplashDelegateContract,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage,
    private val segmenterSegmentsProvider: SegmenterSegmentsProvider,
) : BaseComposeViewModel() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance in the process. Only the first
         * initializeSplash call takes the full startup path, and later calls skip straight to
         * ready gates.
         */
        private var firstLaunch = true
    }

    /**
     * Holds the coroutine that waits for a required login, so repeated handleDeepLink calls don't
     * start a second wait while it is active.
     */
    private var loginJob: Job? = null

    /**
     * The same params object is passed to both refreshConfig and requestConfigRefresh in
     * initializeSplash.
     */
    private val refreshConfigParams = RemoteConfigRepository.RefreshConfigParams()
    /**
     * A buffered channel, so send suspends only when the buffer is full. receiveAsFlow hands each
     * command to a single collector.
     */
    private val navCmdChannel = Channel<NavCmd>(Channel.BUFFERED)

    private val splashReadyState = mutableStateOf<Boolean?>(null)
    private val wrapperReadyState = mutableStateOf<Boolean?>(null)
    /**
     * Starts at false, and the readiness check needs it to be true. Each delegate start coroutine
     * sets it to true whether start returns or throws.
     */
    private val hasErrorState = mutableStateOf<Boolean?>(false)

    val navCmdFlow = navCmdChannel.receiveAsFlow()

    private val nextState = mutableStateOf<Next>(Next.Nothing)
    fun getNextState() = nextState.value

    val viewState = mutableStateOf<SplashViewState?>(null)

    val loadingFlag = mutableStateOf<Boolean?>(false)

    /**
     * Dispatches the quick-login command, if any, to mainNavCmdPipeline synchronously before the
     * main-screen command is queued on the channel.
     */
    fun sendToMainMatches(cmd: QLQuickLoginNavCmd?) {
        if (cmd != null) {
            mainNavCmdPipeline.dispatch(cmd)
        }
        launch(Dispatchers.Main.immediate) {
            navCmdChannel.send(MainMatchesNavCmd(navOptions = getSplashNavOptionsCompose()))
        }
    }

    fun handleDeepLink(uri: Uri?) {
        val isLoginRequired = remoteSettingsGetter.paymentsSettings.appAccess.isLoginRequired
        if (isLoginRequired && !userRepository.isAuthorized()) {

            // This is also reached when waitForRequiredLogin calls back in from inside loginJob.
            // If the user is still unauthorized there, the job is active and the call returns
            // here, so the two methods don't recurse without end.
            if (loginJob?.isActive == true) {
                return
            }

            val navCmd = LoginNavCmd(
                openedAtLaunch = true,
                loginRequired = true)

            launch {
                navCmdChannel.send(navCmd)
            }

            // The LoginNavCmd send and this wait run as separate coroutines, so the login screen
            // is queued without waiting for the user to log in.
            loginJob = launch {
                waitForRequiredLogin(uri)
            }
            return
        }

        val qlNavCmd = pendingQuickLogin.getPendingNavCmd()
        // Without a URI, the main screen opens with any pending quick login. Login is scheduled
        // one second later only when there is no quick login and no authorized user.
        if (uri == null) {
            sendToMainMatches(qlNavCmd)
            if (qlNavCmd == null && !userRepository.isAuthorized()) {
                // Показываем экран логина.
                navCmdPipeline.dispatchDelayed(cmd = LoginNavCmd(openedAtLaunch = true), delayMs = 1000L, block = null)
            }
            return
        }

        val callFrom = DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)
        val analyzedNavCmd = deepLinkAnalyzer.analyze(uri, callFrom)
        if (analyzedNavCmd == null) {
            // Возвращаемся на основной экран.
            sendToMainMatches(qlNavCmd)
            return
        }

        // A SilenceNavCmd skips the quick-login and auth checks below. The main screen opens
        // first, then the command is dispatched one second later.
        if (analyzedNavCmd is SilenceNavCmd) {
            sendToMainMatches(qlNavCmd)
            navCmdPipeline.dispatchDelayed(cmd = analyzedNavCmd, delayMs = 1000L, block = null)
            return
        }

        // Если есть ql-диплинк, добавляем диплинк к quickLoginNavCmd.
        if (qlNavCmd != null) {
            // The deep link travels inside the quick-login command, so no separate delayed
            // dispatch is made in this case.
            sendToMainMatches(qlNavCmd.copy(deepLink = uri))
            return
        }

        // Если это диплинк из зоны AUTH и если на данный момент не авторизован, то инициируем вход в
        // аккаунт.
        if (analyzedNavCmd.zone == NavCmd.Zone.AUTH && !userRepository.isAuthorized()) {
            // Возвращаемся на обычный фрагмент.
            sendToMainMatches(null)
            // Переходим к авторизации с диплинком для возвращения после авторизации.
            navCmdPipeline.dispatchDelayed(cmd = LoginNavCmd(deepLink = uri), delayMs = 1000L, block = null)
            return
        }

        // Иначе возвращаемся на обычный фрагмент.
        sendToMainMatches(null)

        // А после переходим по диплинку.
        navCmdPipeline.dispatchDelayed(cmd = analyzedNavCmd, delayMs = 1000L, block = null)
    }

    /**
     * Suspends until userFlow emits a non-null user, then optionally waits for segments before
     * routing the same URI again.
     */
    private suspend fun waitForRequiredLogin(uri: Uri?) {
        val segmenterLogin = userRepository.userFlow
            .filterNotNull()
            .first()
            .info
            .login

        val settings = this.remoteSettingsGetter
            .apiSettingsState
            .value
            .additionalApiSettings

        // Ждём, пока сегменты загрузятся для вошедшего пользователя.
        if (settings.segmenterApiUrl.isNotBlank() && settings.segmenterApiKey.isNotBlank()) {
            // If the segments do not match within 10 s, the wait ends and handleDeepLink below
            // still runs.
            withTimeoutOrNull(10_000L) {
                // Segments count as loaded once the provider's login matches the user's login
                // after trimming, so "abc " matches "abc". If both logins are null, the null-safe
                // calls compare null to null, which counts as a match.
                segmenterSegmentsProvider.stateFlow.first {
                    it?.login?.trim() == segmenterLogin?.trim()
                }
            }
        }

        // When the user is authorized by now, this call passes the login gate and routes the URI
        // normally.
        handleDeepLink(uri)
    }

    /**
     * The wrapper is the local splash screen to show. It is null for the Default source, on later
     * launches, and when no ready wrapper exists.
     */
    fun initializeSplash() {
        val wrapper = if (firstLaunch) {
            firstLaunch = false

            val source = remoteConfigRepository.remoteConfigState.value
            val splashWrapper = when (source) {
                is RemoteConfigSource.Default -> {
                    // With only default config, the splash waits for a real refresh. The wrapper
                    // gate is open at once, and the splash gate stays closed until the refresh
                    // finishes.
                    loadingFlag.value = true
                    wrapperReadyState.value = true
                    splashReadyState.value = false

                    launch {
                        // Сплэш показывается не меньше minExecutionTime.
                        val minExecutionTime = 3.seconds.inWholeMilliseconds
                        val startTime = System.currentTimeMillis()

                        try {
                            remoteConfigRepository.refreshConfig(refreshConfigParams)

                            val elapsed = System.currentTimeMillis() - startTime
                            if (elapsed < minExecutionTime) {
                                logger.logWithTag("delay ${minExecutionTime - elapsed}ms, then return", "minExecutionTime")
                                delay(minExecutionTime - elapsed)
                            }
                        } catch (e: Throwable) {
                            // Cancellation is rethrown at once, so the minimum-time delay only
                            // applies to real failures.
                            if (e.isCancellation()) throw e

                            val elapsed = System.currentTimeMillis() - startTime
                            if (elapsed < minExecutionTime) {
                                logger.logWithTag("delay ${minExecutionTime - elapsed}ms, then throw", "minExecutionTime")
                                delay(minExecutionTime - elapsed)
                            }
                            // The rethrow skips jsCheckerRepository.start and the splash gate
                            // below, so this coroutine never sets splashReadyState to true.
                            throw e
                        }

                        jsCheckerRepository.start()
                        splashReadyState.value = true

                        try {
                            // Runs only after the config refresh succeeded. The viewModel and the
                            // coroutine scope are handed to the delegate.
                            splashDelegateContract.start(this@SplashViewModel, this)
                        } catch (e: Throwable) {
                            hasErrorState.value = true
                            return@launch
                        }

                        hasErrorState.value = true
                    }

                    null
                }
                is RemoteConfigSource.RemoteFromFb,
                is RemoteConfigSource.RemoteFromCdn,
                is RemoteConfigSource.CachedFromCdn,
                is RemoteConfigSource.RemoteFromAdmin,
                is RemoteConfigSource.CachedFromAdmin,
                is RemoteConfigSource.CachedFromFirebase,
                -> {
                    // Remote or cached config is already available, so no loading indicator is
                    // shown and the refresh below is only requested, not awaited.
                    loadingFlag.value = false
                    launch {
                        try {
                            splashDelegateContract.start(this@SplashViewModel, this)
                        } catch (e: Throwable) {
                            hasErrorState.value = true
                            return@launch
                        }
                        hasErrorState.value = true
                    }
                    // Read before clearSplashScreen runs below, so this launch can still show the
                    // stored wrapper while the next launch cannot.
                    val wrapper = splashRepository.getSplashScreen()
                    val isStarted = splashDelegateContract.isReady()
                    // A wrapper is shown only when one exists and the delegate reports ready. The
                    // wrapper gate then closes for 3 s, so the wrapper stays visible at least that
                    // long.
                    val shownWrapper = if (wrapper != null && isStarted) {
                        wrapperReadyState.value = false

                        launch {
                            try {
                                val networkCallMinExecutionTime = 3.seconds.inWholeMilliseconds
                                delay(networkCallMinExecutionTime)
                                wrapperReadyState.value = true
                            } catch (e: Throwable) {
                                return@launch
                            }
                        }
                        wrapper
                    } else {
                        wrapperReadyState.value = true
                        null
                    }
                    jsCheckerRepository.start()
                    splashReadyState.value = true
                    // Uses the same params object as the Default branch's refreshConfig.
                    remoteConfigRepository.requestConfigRefresh(refreshConfigParams)
                    shownWrapper
                }
            }

            // These run once per process, after the source branch: the IP info is refreshed, and
            // the stored splash screen and promo code are cleared.
            ipInfoRepository.refreshIpInfo()
            splashRepository.clearSplashScreen()
            faPromoCodeRepository.clearPromoCode()
            splashWrapper
        } else {

            // Сброс обложки.
            loadingFlag.value = false
            // On later calls all three gates open at once, so the combine below reports ready on
            // its first emission.
            splashReadyState.value = true
            wrapperReadyState.value = true
            hasErrorState.value = true
            null
        }

        // Each snapshotFlow re-emits when its state changes, so nextState is recomputed whenever
        // any gate moves. Each call of initializeSplash starts another collector in this scope.
        combine(
            snapshotFlow { wrapperReadyState.value },
            snapshotFlow { hasErrorState.value },
            snapshotFlow { splashReadyState.value },
        ) { wrapperReady, hasError, splashReady ->

            val ready = (wrapperReady == true) && (hasError == true) && (splashReady == true)

            if (ready) {

                val updateType = updateRepository.updateType
                if (updateType != null) {

                    // A forced update takes priority over any emergency. The non-forced update
                    // types fall through to the emergency check.
                    if (updateType is UpdateType.Force) {
                        nextState.value =
                            Next.OpenForceUpdate(
                                navCmd = UpdateForceNavCmd(
                                    updateBy = updateType.updateBy,
                                    descriptionText = updateType.descriptionText,
                                ),
                            )
                        return@combine
                    }
                }

                // Only the "general" emergency entry is consulted. When present, it is opened with
                // finish_current set to true.
                val emergencyNavCmd = remoteSettingsGetter
                    .emergencySettings
                    .emergencies["general"]

                if(emergencyNavCmd != null) {
                    val payload = mapOf(
                        "finish_current" to true,
                    )
                    nextState.value = Next.OpenEmergency(args = payload, navCmd = emergencyNavCmd)
                } else {
                    nextState.value = Next.OpenMain
                }
            } else {
                // Returns nextState to Nothing while any gate is closed or still null.
                nextState.value = Next.Nothing
            }
        }.launchIn(this@SplashViewModel)

        // Set right after the combine starts, with isDebugVisible read once from storage at this
        // moment.
        viewState.value = SplashViewState(
            isDebugVisible = commonStorage.debugVisibleState().value,
            localSplashScreenWrapper = wrapper,
        )
    }
}
