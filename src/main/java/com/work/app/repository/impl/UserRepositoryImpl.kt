/*
 * Holds the signed-in user, balance, trimming info and session state as state flows, seeded once
 * in the constructor from UserRepositoryInitializer's result. A polling flow checks every three
 * seconds whether the balance or user info is stale and starts background refreshes through
 * UserApiWrapper, whose results come back through updateUser. updateUser and logOut are the write
 * paths: they persist or clear the user, update reporting and game settings, and set the session
 * state, while setUserInternal keeps the user, authorized and trimming-info flows in step. The
 * fire-and-forget refresh calls keep one job per kind and cancel the previous job before launching
 * a new one.
 */
package com.work.app.repository.impl

import com.work.api.model.Balance
import com.work.api.model.UserTrimmingInfo
import com.work.app.model.Global
import com.work.app.model.KoinHelper
import com.work.app.model.LogOutBy
import com.work.app.model.SessionState
import com.work.app.model.User
import com.work.app.model.getUserInfoActualizingRefreshIntervalMs
import com.work.app.model.isActualizing
import com.work.app.model.logger
import com.work.app.network.DeviceTokenApiWrapper
import com.work.app.network.UserApiWrapper
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.network.provider.InternalBaseApiHelper
import com.work.app.network.provider.InternalVideosApiProvider
import com.work.app.other.EventsSender
import com.work.app.other.GlobalBlockLoading
import com.work.app.other.UserRepositoryInitializer
import com.work.app.report.AppReport
import com.work.app.report.event.ApplicationLaunchEvent
import com.work.app.report.event.AutoLoginOnAppStartEvent
import com.work.app.report.event.LogOutEvent
import com.work.app.repository.UserRepository
import com.work.app.repository.UserRepository.SessionStateAction
import com.work.app.storage.GameSettings
import com.work.app.storage.LivechatTokenStorage
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.UserStorage
import com.work.networkext.exceptions.NotAuthException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow

/**
 * Four constructor parameters are used only during construction: the initializer decides the
 * starting state, and the three API helpers each receive a reference to this repository.
 */
class UserRepositoryImpl(
    internalBaseApiHelper: InternalBaseApiHelper,
    internalAdminApiHelper: InternalAdminApiHelper,
    internalVideosApiProvider: InternalVideosApiProvider,
    userRepositoryInitializer: UserRepositoryInitializer,
    private val appReport: AppReport,
    private val userStorage: UserStorage,
    private val eventsSender: EventsSender,
    private val gameSettings: GameSettings,
    private val userApiWrapper: UserApiWrapper,
    private val quickLoginStorage: QuickLoginStorage,
    private val globalBlockLoading: GlobalBlockLoading,
    private val livechatTokenStorage: LivechatTokenStorage,
    private val deviceTokenApiWrapper: DeviceTokenApiWrapper,
) : UserRepository, CoroutineScope {

    /**
     * The context holds no Job, so coroutines launched here have no common parent that could
     * cancel them together.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Holds the latest fire-and-forget refresh so the next request can cancel it; a cancelled
     * refresh ends in its catch block, which resets the loading flag.
     */
    private var refreshBalanceJob: Job? = null
    private var refreshUserInfoJob: Job? = null

    /**
     * Counts user-info refreshes started while the user is actualizing; it feeds
     * getUserInfoActualizingRefreshIntervalMs and drops back to zero once the user is no longer
     * actualizing.
     */
    private var userInfoActualizingAttempts = 0

    /**
     * Cold flow: nothing polls until it is collected, and each collector runs its own loop. The
     * body reads properties declared further down, which works because it only runs at collection,
     * after the constructor has finished.
     */
    override val updatingFlow = channelFlow {
        var updatingCounter = 0

        while (true) {
            updatingCounter++

            if (!balanceLoading.value) {
                userState.value?.apply {
                    // Example: with a balance timestamp of 0, a refresh is requested once the
                    // clock reaches 165000 ms; the three-second tick means it starts within one
                    // tick of expiring.
                    if (balance.timestamp + DURATION_FOR_REFRESH_BALANCE_IN_MILLISECONDS <= System.currentTimeMillis()) {
                        logger.d("try refresh balance", tag = USER_MANIPULATION_DEBUG_TAG)

                        // The request waits 500 ms, and balanceLoading stays true meanwhile, so
                        // later ticks skip the balance check.
                        refreshBalance()
                    }
                }
            }

            if (!userInfoLoading.value) {
                userState.value?.apply {
                    // While actualizing, the interval depends on how many attempts were already
                    // made; otherwise the counter resets and the fixed three-minute interval
                    // applies.
                    val refreshIntervalMs = if (isActualizing()) {
                        getUserInfoActualizingRefreshIntervalMs(userInfoActualizingAttempts)
                    } else {
                        userInfoActualizingAttempts = 0
                        DURATION_FOR_REFRESH_USER_INFO_IN_MILLISECONDS
                    }

                    // Both timestamps use strict comparison, unlike the balance check, and either
                    // one being stale triggers a single refresh of the whole user info.
                    val isExpired = info.timestamp + refreshIntervalMs < System.currentTimeMillis()
                    val isExpired2 = additionalInfo.timestamp + refreshIntervalMs < System.currentTimeMillis()

                    if (isExpired || isExpired2) {
                        logger.d(
                            "try refresh user info: interval = $refreshIntervalMs, " +
                                    "isExpired1 = $isExpired, " +
                                    "isExpired2 = $isExpired2",
                            tag = USER_MANIPULATION_DEBUG_TAG,
                        )

                        // Counting here lets the next tick compute its interval from one more
                        // attempt.
                        if (isActualizing()) {
                            userInfoActualizingAttempts++
                        }

                        refreshUserInfo()
                    }
                }
            }

            // The counter is 1 on the first pass and is emitted on every pass, whether or not
            // anything was refreshed.
            send(updatingCounter)

            delay(3.seconds)
        }
    }

    /**
     * True while a balance request, including its initial delay, is in flight; the poller skips
     * balance checks while it is set.
     */
    private val balanceLoading = MutableStateFlow(false)
    override val balanceLoadingFlow: StateFlow<Boolean> get() = balanceLoading

    private val userInfoLoading = MutableStateFlow(false)
    val userInfoLoadingFlow: StateFlow<Boolean> = userInfoLoading

    /**
     * This and the other uninitialised flows below are assigned once in init, in whichever branch
     * runs. Each public flow is a read-only view of the same mutable flow.
     */
    private val userState: MutableStateFlow<User?>

    private val authorized: MutableStateFlow<Boolean>

    override val trimmingInfo2: UserTrimmingInfo?
        get() = trimmingInfoState.value

    private val trimmingInfoState: MutableStateFlow<UserTrimmingInfo?>

    override val userFlow: StateFlow<User?>
    override val authorizedFlow: StateFlow<Boolean>
    override val sessionStateFlow: Flow<SessionState>
    override val trimmingInfoFlow: Flow<UserTrimmingInfo?>

    private val sessionState: MutableStateFlow<SessionState>

    init {
        // Runs synchronously during construction, so the starting state is known before any
        // collector sees the flows.
        val initResult = userRepositoryInitializer.init()

        when (initResult) {
            is UserRepositoryInitializer.InitResult.Authorized -> {
                val user = initResult.user

                userState = MutableStateFlow(user)
                authorized = MutableStateFlow(true)
                trimmingInfoState = MutableStateFlow(user.info.trimmingInfo)

                // A restored user starts as MaybeActual, built from the stored login and session.
                sessionState = MutableStateFlow(
                    SessionState.MaybeActual(
                        user.info.login,
                        user.info.session,
                    )
                )

                gameSettings.setUser(user)

                // Reporting is delayed 500 ms and done on the main thread; runCatching discards
                // any failure.
                launch {
                    runCatching {
                        delay(500)

                        withContext(Dispatchers.Main) {
                            appReport.setUser(user)
                            appReport.logEvent(AutoLoginOnAppStartEvent)
                        }
                    }
                }
            }
            is UserRepositoryInitializer.InitResult.NotAuthorized -> {
                userState = MutableStateFlow(null)
                authorized = MutableStateFlow(false)
                trimmingInfoState = MutableStateFlow(null)

                sessionState = MutableStateFlow(
                    SessionState.NotAuthorized(initResult.login)
                )

                gameSettings.setUser(null)

                launch {
                    runCatching {
                        delay(500)

                        withContext(Dispatchers.Main) {
                            appReport.flush()
                        }
                    }
                }
            }
            is UserRepositoryInitializer.InitResult.ReAuth -> {
                // Starts signed out. After a global loading block, it tries to save the stored
                // session. Success signs the user in; failure clears every stored piece of user
                // data. Either way, the block is lifted.
                userState = MutableStateFlow(null)
                authorized = MutableStateFlow(false)
                trimmingInfoState = MutableStateFlow(null)

                sessionState = MutableStateFlow(
                    SessionState.ReAuth(
                        initResult.session,
                    ),
                )

                launch {
                    runCatching {
                        delay(500)

                        globalBlockLoading.block()

                        delay(300)

                        // Game settings are set only once this outcome is known, unlike in the
                        // other two branches.
                        KoinHelper.sessionRepository.saveSession(
                            initResult.session,
                            initResult.authBundle,
                            initResult.postLoginParams,
                        )
                    }.onSuccess { user ->
                        appReport.setUser(user)
                        userStorage.saveUser(user)
                        gameSettings.setUser(user)
                        livechatTokenStorage.clearToken()
                        // Uses setUserInternal rather than updateUser, so sessionState stays
                        // ReAuth after success.
                        setUserInternal(user)
                        globalBlockLoading.unblock()
                    }.onFailure {
                        appReport.flush()
                        userStorage.clearUser()
                        gameSettings.setUser(null)
                        quickLoginStorage.quickLogin = null
                        livechatTokenStorage.clearToken()
                        setUserInternal(null)
                        globalBlockLoading.unblock()
                    }
                }
            }
        }

        userFlow = userState
        authorizedFlow = authorized
        sessionStateFlow = sessionState
        trimmingInfoFlow = trimmingInfoState

        // Gives the three API helpers this instance.
        internalBaseApiHelper.userRepository = this
        internalAdminApiHelper.userRepository = this
        internalVideosApiProvider.userRepository = this

        val debugMessage = initResult.debugMessage

        // Both coroutines fire 1.5 s after construction. The launch event reads the user at that
        // moment, so in the ReAuth case it can reflect an attempt that has already finished.
        launch {
            runCatching {
                delay(1.5.seconds)

                logger.d(debugMessage, tag = USER_MANIPULATION_DEBUG_TAG)
            }
        }

        launch {
            runCatching {
                delay(1.5.seconds)

                appReport.logEvent(ApplicationLaunchEvent(getUser()?.info?.login))
            }
        }
    }

    override fun getSessionState() = sessionState.value

    override fun getUser() = userState.value

    override fun isAuthorized() = authorized.value

    /**
     * Cancels any earlier balance refresh and waits 500 ms. startBalanceRefresh does the same with
     * no delay.
     */
    override fun refreshBalance() {
        refreshBalanceJob?.cancel()

        refreshBalanceJob = launch {
            refreshBalanceSync(500)
        }
    }

    /**
     * Runs in the caller's coroutine and is not tracked in refreshBalanceJob, so refreshBalance
     * cannot cancel it.
     */
    override suspend fun refreshBalanceNow() = refreshBalanceSync(0)

    override fun refreshUserInfo() {
        refreshUserInfoJob?.cancel()

        refreshUserInfoJob = launch {
            refreshUserInfoSync(0)
        }
    }

    override suspend fun refreshUserInfoNow() = refreshUserInfoSync(0)

    /**
     * Same as refreshUserInfo but waits 2000 ms before the request.
     */
    override fun refreshUserInfoAsync() {
        refreshUserInfoJob?.cancel()

        refreshUserInfoJob = launch {
            refreshUserInfoSync(2_000)
        }
    }

    override fun startBalanceRefresh() {
        refreshBalanceJob?.cancel()

        refreshBalanceJob = launch {
            refreshBalanceSync(0)
        }
    }

    /**
     * Returns null when signed out. Otherwise it returns the fresh balance, or on any failure,
     * including cancellation, the balance held before the call.
     */
    override suspend fun refreshBalanceSync(delayMs: Long): Balance? {
        val user = getUser()

        if (user == null) {
            balanceLoading.value = false

            return null
        }

        return try {
            balanceLoading.value = true

            delay(delayMs)

            userApiWrapper.updateBalance(user).also { newUser ->
                balanceLoading.value = false

                // Applies the result only if the same login is still signed in, so a logout or
                // account switch during the request is not overwritten by stale data.
                if (getUser()?.info?.login == user.info.login) {
                    updateUser(newUser, SessionStateAction.KEEP_CURRENT)
                }
            }.balance
        } catch (e: Throwable) {
            logger.d(e, tag = USER_MANIPULATION_DEBUG_TAG)

            balanceLoading.value = false

            user.balance
        }
    }

    /**
     * Mirrors refreshBalanceSync, but returns the whole refreshed user, or the user held before
     * the call on failure.
     */
    override suspend fun refreshUserInfoSync(delayMs: Long): User? {
        val user = getUser()

        if (user == null) {
            userInfoLoading.value = false

            return null
        }

        return try {
            userInfoLoading.value = true

            delay(delayMs)

            userApiWrapper.updateUserInfo(user).also { newUser ->
                userInfoLoading.value = false

                if (getUser()?.info?.login == user.info.login) {
                    updateUser(newUser, SessionStateAction.KEEP_CURRENT)
                }
            }
        } catch (e: Throwable) {
            logger.d(e, tag = USER_MANIPULATION_DEBUG_TAG)

            userInfoLoading.value = false

            user
        }
    }

    /**
     * Throws NotAuthException when signed out and returns quietly when the user has no device
     * token; otherwise it deletes that token through the API.
     */
    override suspend fun updateDeviceToken() {
        val user = getUser() ?: throw NotAuthException()

        val deviceToken = user.deviceToken ?: return

        deviceTokenApiWrapper.deleteDeviceToken(deviceToken)
    }

    override fun updateUser(
        user: User,
        sessionStateAction: SessionStateAction,
    ) {
        // A null previous user means this call is a sign-in rather than an update.
        val oldUser = userState.value

        val isUnauthorizedBefore = oldUser == null

        logger.d(
            message = "call for user = ${user.info.login}, isUnauthorizedBefore = $isUnauthorizedBefore",
            tag = USER_MANIPULATION_DEBUG_TAG,
        )

        // Persistence and reporting run only when the user differs by equality from the current
        // one; the flows are set regardless.
        if (oldUser != user) {
            appReport.setUser(user)
            userStorage.saveUser(user)
            gameSettings.setUser(user)
        }

        setUserInternal(user)

        // The livechat token is dropped only on a transition from signed out to signed in.
        if (isUnauthorizedBefore) {
            livechatTokenStorage.clearToken()
        }

        sessionState.value = when (sessionStateAction) {
            SessionStateAction.SET_ACTUAL -> SessionState.Actual(
                user.info.login,
                user.info.session,
            )
            SessionStateAction.SET_REFRESHING -> SessionState.Refreshing(
                user.info.login,
                user.info.session,
            )
            SessionStateAction.SET_MAYBE_ACTUAL -> SessionState.MaybeActual(
                user.info.login,
                user.info.session,
            )
            // Keeps any signed-in state as is, ReAuth included, and turns NotAuthorized into
            // MaybeActual for the new user.
            SessionStateAction.KEEP_CURRENT -> {
                when (val currentSessionState = sessionState.value) {
                    is SessionState.Actual,
                    is SessionState.ReAuth,
                    is SessionState.Refreshing,
                    is SessionState.MaybeActual -> currentSessionState
                    is SessionState.NotAuthorized -> SessionState.MaybeActual(
                        user.info.login,
                        user.info.session,
                    )
                }
            }
        }
    }

    /**
     * Clears stored user data before touching the flows, and returns whether a user was signed in.
     */
    override fun logOut(
        by: LogOutBy,
        withEvent: Boolean,
    ): Boolean {
        appReport.flush()
        userStorage.clearUser()
        gameSettings.setUser(null)
        quickLoginStorage.quickLogin = null

        val user = userState.value

        val login = if (user == null) {
            sessionState.value = SessionState.NotAuthorized(previousLogin = null)

            null
        } else {
            val login = user.info.login

            // Keeps the previous login in the NotAuthorized state; with no user, it is null.
            sessionState.value = SessionState.NotAuthorized(login)

            logger.d(
                message = "call for user = ${user.info.login}, withEvent = $withEvent",
                tag = USER_MANIPULATION_DEBUG_TAG,
            )

            login
        }

        // Logged even when no one was signed in, with a null login.
        appReport.logEvent(
            LogOutEvent(
                by,
                login,
            )
        )

        livechatTokenStorage.clearToken()

        setUserInternal(null)

        // The events sender is cleared only for a real logout with withEvent set; cookies are
        // cleared asynchronously for any real logout.
        if (user != null && withEvent) eventsSender.clear()

        if (user != null) launch { Global.clearCookie() }

        return user != null
    }

    /**
     * The one place that sets the user, authorized and trimming-info flows together, so authorized
     * always equals user != null and the trimming info always mirrors the user's.
     */
    private fun setUserInternal(user: User?) {
        userState.value = user
        authorized.value = user != null
        trimmingInfoState.value = user?.info?.trimmingInfo
    }

    companion object {
        private const val USER_MANIPULATION_DEBUG_TAG = "USER_MANIPULATION_DEBUG_TAG"
        /**
         * 165000 ms is 2 min 45 s; the user-info interval of 180000 ms is 3 min.
         */
        private const val DURATION_FOR_REFRESH_BALANCE_IN_MILLISECONDS = 165_000L
        private const val DURATION_FOR_REFRESH_USER_INFO_IN_MILLISECONDS = 180_000L
    }
}
