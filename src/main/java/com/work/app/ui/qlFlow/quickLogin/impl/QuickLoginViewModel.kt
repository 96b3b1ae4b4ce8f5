/*
 * Runs a PIN-code quick-login screen: each typed digit is appended to pinInput and checked against
 * the stored pin, and a match starts login, which saves the quick login through the repository and
 * then sends AuthFinishNavCmd on navCmdFlow. Four state flows, pinInput, inputEnabled, loading and
 * unlocked, are combined into viewStateFlow, while popup effects and biometric requests go out as
 * shared flows. Wrong pins use up an attempt counter, and when it runs out, or the server answers
 * 404 or 401, onQuickLoginUnavailable logs out, shows a dialog and finishes auth. Most steps turn
 * input off first and back on after timed delays, so animations finish before more digits are
 * taken.
 */
package com.work.app.ui.qlFlow.quickLogin.impl

import android.app.Application
import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.AuthAttempt
import com.work.app.model.AuthBundle
import com.work.app.model.ErrorMessage
import com.work.app.model.LogOutBy
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.QuickLoginBundle
import com.work.app.model.clearUnsuccessfulLoginAttempts
import com.work.app.model.incrementUnsuccessfulLoginAttempt
import com.work.app.model.logger
import com.work.app.model.toCDR
import com.work.app.model.navCmd.AuthFinishNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.AuthErrorHandler
import com.work.app.other.MainNavCmdPipeline
import com.work.app.other.resolveContextString
import com.work.app.repository.QuickLoginRepository
import com.work.app.repository.TokenSender
import com.work.app.repository.UserRepository
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeEffect
import com.work.app.ui.qlFlow.PinCodeViewState
import com.work.app.ui.qlFlow.impl.PinCodeViewStateCreator
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.currentTimeMillis
import com.work.app.util.isBiometricAvailable
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.work.app.ui.qlFlow.quickLogin.model.QuickLoginConstants as QuickLoginScreens

class QuickLoginViewModel(
    private val authBundle: AuthBundle,
    val application: Application,
    val tokenSender: TokenSender,
    val userRepository: UserRepository,
    private val authErrorHandler: AuthErrorHandler?,
    val quickLoginBundle: QuickLoginBundle,
    val mainNavCmdPipeline: MainNavCmdPipeline,
    private val errorMessageHandler: ErrorMessageHandler,
    private val quickLoginRepository: QuickLoginRepository
) : BaseComposeViewModel(), PinCodeContract, NavCmdEvents {


    /**
     * If the saved name is blank, the title uses the no-name string; otherwise it resolves the
     * with-name string and puts the name in place of its "[NAME]" placeholder. Log out is always
     * offered, and the biometrics lambda checks both the saved flag and device support each time
     * it is called.
     */
    private val viewStateCreator = PinCodeViewStateCreator(
        pinLength = quickLoginBundle.quickLogin.pinCode.length,
        title = if (quickLoginBundle.quickLogin.name.isBlank()) {
            R.string.quick_login_ql_title_with_no_name.toTextWrapper()
        } else {
            R.string.quick_login_ql_title_with_name.resolveContextString(null)
                .replace(
                    "[NAME]",
                    quickLoginBundle.quickLogin.name
                )
                .toTextWrapper()
        },
        subtitle = R.string.quick_login_ql_subtitle.toTextWrapper(),
        logOutAvailable = { true },
        biometricsAvailable = { quickLoginBundle.quickLogin.isBiometricEnabled && application.isBiometricAvailable() },
    )
    /**
     * Holds the digits typed so far; addDigit never lets it grow past the stored pin length.
     */
    val pinInput = MutableStateFlow("")
    /**
     * Has no replay, so an effect emitted while nobody collects is not kept for later collectors.
     */
    private val popupEvents = MutableSharedFlow<PinCodeEffect>()
    private val inputEnabled = MutableStateFlow(true)
    private val loading = MutableStateFlow(false)
    private val unlocked = MutableStateFlow(false)
    /**
     * Each emitted timestamp asks the screen to start a biometric prompt; it is exposed unchanged
     * as biometricFlow.
     */
    private val clockTicks = MutableSharedFlow<Long>()

    /**
     * Buffered so a command can be sent before the screen collects; receiveAsFlow hands each
     * command to one collector only.
     */
    private val navCmdChannel: Channel<NavCmd> = Channel(Channel.BUFFERED)
    val navCmdFlow: Flow<NavCmd> = navCmdChannel.receiveAsFlow()

    private val popupFlow: SharedFlow<PinCodeEffect> = popupEvents

    /**
     * Any change in the four flows rebuilds the state; the initial value is built from their
     * current values, so the first frame matches the live state.
     */
    override val viewStateFlow: StateFlow<PinCodeViewState> =
        combine(pinInput, inputEnabled, loading, unlocked) { pin, inputEnabled, loading, unlocked ->
            viewStateCreator.createViewState(
                code = pin,
                title = null,
                subtitle = null,
                inputEnabled = inputEnabled,
                transitionInProgress = loading,
                success = unlocked
            )
        }
            .stateIn(
                this,
                SharingStarted.WhileSubscribed(),
                viewStateCreator.createViewState(
                    code = pinInput.value,
                    title = null,
                    subtitle = null,
                    inputEnabled = inputEnabled.value,
                    transitionInProgress = loading.value,
                    success = unlocked.value
                )
            )

    val biometricFlow: SharedFlow<Long> = clockTicks

    init {
        if (quickLoginBundle.quickLogin.isBiometricEnabled && application.isBiometricAvailable()) {
            // The 500 ms wait comes before the automatic prompt; the tick reaches only collectors
            // already subscribed when it is emitted.
            launch {
                // Задержка перед запуском биометрии
                delay(500L)
                clockTicks.emit(currentTimeMillis())
            }
        }
    }

    override val effects: SharedFlow<PinCodeEffect>
        get() = popupFlow

    override fun logOut() {
        // The lambda given to the dialog runs the same teardown used when attempts run out.
        showAlertDialog {
            onQuickLoginUnavailable()
        }
    }

    override fun biometric() {
        launch {
            // Emits a fresh tick so the user can start the prompt again by hand.
            clockTicks.emit(currentTimeMillis())
        }
    }

    override fun remove() {
        // Deleting from empty input does nothing.
        if (pinInput.value.isEmpty()) return
        pinInput.value = pinInput.value.dropLast(1)
    }

    override fun addDigit(digit: Char) {
        val newInput = pinInput.value + digit
        // Example with pin "1234": "123" is shorter and only emits Popup(3); "1234" matches and
        // logs in; "1235" is a wrong pin; a fifth digit is dropped here.
        if (newInput.length > quickLoginBundle.quickLogin.pinCode.length) {
            // NOP
        } else {
            pinInput.value = newInput
            if (newInput.length < quickLoginBundle.quickLogin.pinCode.length) {
                launch {
                    // Unlock next digit
                    popupEvents.emit(PinCodeEffect.Popup(newInput.length))
                }
            } else if (newInput == quickLoginBundle.quickLogin.pinCode) {
                // Unlock last digit

                login(
                    loginBy = LoginBy.PIN_CODE,
                    popup = PinCodeEffect.Popup(newInput.length)
                )
            } else {
                // The returned count is how many tries are left; while positive it is appended to
                // the toast message.
                val remainingAttempts = incrementUnsuccessfulLoginAttempt()
                if (remainingAttempts > 0) {
                    navigate(
                        navCmd = ToastNavCmd(
                            "${R.string.quick_login_remaining_attempts_message.resolveContextString(null)} $remainingAttempts"
                        )
                    )
                } else {
                    // No tries left: input is turned off, and runCatching around the delay keeps a
                    // cancelled wait from skipping the teardown.
                    launch {
                        // Блокируем дальнейший ввод пинкода
                        inputEnabled.value = false
                        runCatching {
                            delay(500L)
                        }
                        onQuickLoginUnavailable()
                    }
                }
                // Runs beside either branch above: it marks the last digit, shows the all-error
                // effect after 400 ms, clears the input 50 ms later and re-enables input after 200
                // ms more.
                launch {
                    runCatching {
                        inputEnabled.value = false
                        popupEvents.emit(PinCodeEffect.Popup(newInput.length))
                        delay(400L)
                        popupEvents.emit(PinCodeEffect.AllError)
                        delay(50L)
                        pinInput.value = ""
                        delay(200L)
                    }.onSuccess {
                        // Normal finish clears the input again and takes new digits.
                        inputEnabled.value = true
                        pinInput.value = ""
                    }.onFailure { throwable ->
                        // Отмена без причины не сбрасывает состояние
                        if (throwable !is CancellationException || throwable.cause != null) {
                            // Any other failure, or a cancellation that carries a cause, also
                            // resets, so the screen is not left locked.
                            inputEnabled.value = true
                            pinInput.value = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the success animation (popup, 400 ms, all-success, 500 ms) before loading starts;
     * failures route to onError, and success marks the screen unlocked and sends AuthFinishNavCmd.
     */
    fun login(popup: PinCodeEffect.Popup?, loginBy: LoginBy) {
        launch {

            try {
                inputEnabled.value = false
                if (popup != null) {
                    popupEvents.emit(popup)
                }
                delay(400L)
                popupEvents.emit(PinCodeEffect.AllSuccess)
                delay(500L)
                loading.value = true

                // The save is padded to take at least 750 ms: a save taking 300 ms waits 450 ms
                // more, while one taking 900 ms waits none.
                val minExecutionTimeStart = currentTimeMillis()
                val waitTime = 750L
                try {
                    quickLoginRepository.saveQuickLogin(
                        authBundle = authBundle,
                        deviceToken = quickLoginBundle.deviceToken,
                        params = PostLoginParams(loginBy, false, false),
                    )
                    val minExecutionTimeFinish = currentTimeMillis()
                    val controlMinExecutionTime = minExecutionTimeFinish - minExecutionTimeStart
                    if (controlMinExecutionTime < waitTime) {
                        val delayTime = waitTime - controlMinExecutionTime
                        logger.logWithTag(
                            "delay ${delayTime}ms, then return",
                            "minExecutionTime"
                        )
                        delay(delayTime)
                    }
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown at once, with no padding.
                    if (throwable.isCancellation()) {
                        throw throwable
                    }
                    // Failures are padded the same way before they are rethrown, so an error never
                    // shows sooner than 750 ms after loading starts.
                    val controlMinExecutionTime = currentTimeMillis() - minExecutionTimeStart
                    if (controlMinExecutionTime < waitTime) {
                        val delayTime = waitTime - controlMinExecutionTime
                        logger.logWithTag(
                            "delay ${delayTime}ms, then throw",
                            "minExecutionTime"
                        )
                        delay(delayTime)
                    }
                    throw throwable
                }
            } catch (cancellationException: CancellationException) {
                // A cancellation with a cause is handled as a failure of that cause; a plain
                // cancellation ends the coroutine without changing the state.
                val throwable = cancellationException.cause
                if (throwable != null) {
                    onError(throwable, loginBy)
                }
                return@launch
            } catch (throwable: Throwable) {
                onError(throwable, loginBy)
                return@launch
            }
            // Input stays off after success, and the one-second wait lets the unlocked state show
            // before navigation.
            unlocked.value = true
            inputEnabled.value = false
            loading.value = false
            delay(1000L)
            // The command is sent on the main dispatcher, running at once when already on it.
            withContext(Dispatchers.Main.immediate) {
                navCmdChannel.send(
                    AuthFinishNavCmd()
                )
            }
        }
    }

    private fun onError(throwable: Throwable, loginBy: LoginBy) {
        // Resets input and loading first, so the screen can be used again whatever branch follows.
        pinInput.value = ""
        inputEnabled.value = true
        loading.value = false
        // A 404 or 401 from the network means the saved quick login can no longer be used.
        if (throwable is BaseNetworkException && (throwable.code == 404 || throwable.code == 401)) {
            onQuickLoginUnavailable()
        } else {
            // A null handler counts as not handled, so the error message is shown.
            val authHandled = authErrorHandler?.let {
                authErrorHandler.needsReauth(
                    attempt = AuthAttempt.QuickAuth(
                        loginBy = loginBy
                    )
                )
            } ?: false

            if (authHandled.not()) {
                showError(
                    errorMessageHandler.toErrorMessage(throwable)
                )
            }
        }
    }

    private fun onQuickLoginUnavailable() {
        val currentScreen = QuickLoginScreens.pinCodeScreen
        // Logs out quietly, with withEvent set to false, marking the pin screen as where it
        // happened.
        val logoutSuccessful = userRepository.logOut(
            by = LogOutBy.Auto(
                screen = currentScreen
            ),
            withEvent = false
        )
        // The token for the stored login is sent only when logOut returns false.
        if (logoutSuccessful.not()) {
            tokenSender.sendToken(quickLoginBundle.quickLogin.login)
        }
        ComposeDialogRoutingBridge.showDialog(
            ErrorMessage(
                message = R.string.quick_login_unavailable_message.toTextWrapper()
            )
                .toCDR(),
            RoutingConstants.DEFAULT_BY_ID
        )
        // Clears the counter so a later login starts with the full number of attempts; navigation
        // here goes through navigate rather than navCmdChannel.
        clearUnsuccessfulLoginAttempts()
        navigate(
            navCmd = AuthFinishNavCmd()
        )
    }

    private companion object

}
