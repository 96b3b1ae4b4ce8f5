/*
 * Drives a two-step password change. First the user enters and repeats a new password, and the
 * view model requests a confirmation code by push or by the regular code request. Then it submits
 * the code with the new password and logs in again using it. State lives in flows: the step, two
 * loading flags and a countdown. uiState combines them into one view state through
 * ChangePasswordViewStateCreator. onBackPressed is the submit entry for both steps and hands off
 * to continueStep1 or continueStep2, and every network call is padded to at least
 * minExecutionTime.
 */
package com.work.app.ui.changePasswordFlow.impl

import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.AuthCredential
import com.work.app.model.PostLoginParams
import com.work.app.model.PushCodeRequest
import com.work.app.model.SendCodeRequest
import com.work.app.model.SendCodeResponse
import com.work.app.model.SendCodeSource
import com.work.app.model.Timer
import com.work.app.model.logger
import com.work.app.model.exception.AwaitCaptchaException
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.util.passwordRegex
import app.changepassword.ChangePasswordFunction
import com.work.app.other.EventsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.AuthRepository
import com.work.app.repository.ChangePasswordRepository
import com.work.app.repository.LoginRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.PushTokenStorage
import com.work.app.ui.changePasswordFlow.ChangePasswordContract
import com.work.app.ui.changePasswordFlow.model.ChangePasswordStep
import com.work.app.ui.changePasswordFlow.model.ChangePasswordUIState
import com.work.app.ui.popupWindowFlow.passwordSet.PasswordSetPW
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.PhoneHelper
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import com.work.networkext.exceptions.NotAuthException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * eventsHolder is not kept as a property; it is read only in init to receive incoming codes, while
 * the other dependencies serve the network, storage and navigation calls below.
 */
class ChangePasswordViewModel(
    eventsHolder: EventsHolder,
    private val authBundle: AuthBundle,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val pushTokenStorage: PushTokenStorage,
    internal val errorMessageHandler: ErrorMessageHandler,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val changePasswordRepository: ChangePasswordRepository,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage,
) : BaseComposeViewModel(),
    ChangePasswordContract {

    private val viewStateCreator = ChangePasswordViewStateCreator()

    /**
     * Starts at Step1 without captcha; it becomes Step2 only in onCodeSent, returns to Step1 only
     * when continueStep1 fails, and a failed resend keeps Step2 with the captcha cleared.
     */
    internal val stepFlow = MutableStateFlow<ChangePasswordStep>(ChangePasswordStep.Step1(captcha = null))

    /**
     * Both timers run in this view model's scope; smsTimer drives the visible countdown, while
     * pushTimer only triggers an automatic resend when a push code does not arrive in time.
     */
    val smsTimer = Timer(coroutineScope = this)
    val pushTimer = Timer(coroutineScope = this)

    /**
     * isResendInProgress covers resends and isLoading covers step submissions; while either is
     * true, onBackPressed returns without doing anything.
     */
    val isResendInProgress = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)

    /**
     * Seconds left in the current code's countdown: set to 180 when a code is sent, lowered by
     * smsTimer ticks and set to 0 when the timer finishes.
     */
    val countdownSeconds = MutableStateFlow(0)

    /**
     * Cleared in onCodeSent, so once any code has been delivered, later Step1 submissions skip the
     * push attempt and use the regular code request.
     */
    private var canSendPush = true

    /**
     * Created without replay or buffer, so emit waits for current collectors and an event emitted
     * while nothing collects is dropped.
     */
    val captchaEvents = MutableSharedFlow<SendCodeSource>()
    val captchaEventsFlow: SharedFlow<SendCodeSource> = captchaEvents

    /**
     * The code field starts disabled and is enabled only once a code has been requested; blank
     * text is its only error.
     */
    val codeInput = TextFieldContractImpl(null, this) {
        if (it.isBlank()) R.string.validation_sms_code_is_empty.toTextWrapper() else null
    }.apply {
        setEnabled(enabled = false)
    }
    /**
     * Blank text gives the empty-password error; otherwise the trimmed text must match
     * passwordRegex or the weak-password error is returned, and null means accepted.
     */
    val passwordInput = TextFieldContractImpl(null, this) {
        when {
            it.isBlank() -> R.string.validation_new_password_is_empty.toTextWrapper()
            !it.trim().matches(passwordRegex) -> R.string.validation_password_is_very_easy.toTextWrapper()
            else -> null
        }
    }
    /**
     * The repeated password must be filled while the new one is, and be as strong.
     */
    val repeatPasswordInput = TextFieldContractImpl(null, this) {
        // The result is cast to TextWrapper?, the same nullable error type the two validators
        // above return.
        ChangePasswordFunction(this, 0)(it) as TextWrapper?
    }

    /**
     * Recomputed whenever any of the four flows changes; WhileSubscribed stops the combine without
     * collectors, and the initial value is built from the flows' current values so a new collector
     * gets a state at once.
     */
    val uiState: StateFlow<ChangePasswordUIState> = combine(
        stepFlow,
        countdownSeconds,
        isLoading,
        isResendInProgress,
    ) { step, countdownSeconds, isLoading, isResendInProgress ->
        viewStateCreator.createViewState(
            step = step,
            timerValue = countdownSeconds,
            isMainLoading = isLoading,
            isCurrentStepLoading = isResendInProgress,
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = viewStateCreator.createViewState(
            step = stepFlow.value,
            timerValue = countdownSeconds.value,
            isMainLoading = isLoading.value,
            isCurrentStepLoading = isResendInProgress.value,
        )
    )

    init {
        // A code delivered from outside fills the empty code field and submits it
        eventsHolder.smsEventsShared
            .filterNotNull()
            .onEach { code: String ->
                pushTimer.stopCountDown()

                val newStep = stepFlow.value

                when (newStep) {
                    is ChangePasswordStep.Step1 -> {
                        //ignore
                    }
                    is ChangePasswordStep.Step2 -> {
                        // The code is used only if the user has typed nothing; onBackPressed then
                        // validates and submits it as if the user had pressed continue, unless a
                        // request is already running.
                        if (codeInput.text.isBlank()) {
                            codeInput.setText(code)
                            onBackPressed()
                        }
                    }
                }
            }
            .launchIn(this)
    }

    /**
     * Acts as the continue action of the current step rather than backward navigation; each branch
     * first returns while a submission or resend is running.
     */
    override fun onBackPressed() {
        val currentStep = stepFlow.value

        when (currentStep) {
            is ChangePasswordStep.Step1 -> {
                if (isLoading.value || isResendInProgress.value) return
                // Both fields are validated without moving focus, so focus goes only to the first
                // failing field below.
                val isPasswordValid = passwordInput.accepts(
                    focus = false
                )
                val isRepeatPasswordValid = repeatPasswordInput.accepts(
                    focus = false
                )
                if (isPasswordValid && isRepeatPasswordValid) {
                    val password = passwordInput.text
                    val repeatPassword = repeatPasswordInput.text
                    // Equality uses the untrimmed text while the regex checks the trimmed text, so
                    // "abc1 " and "abc1" would both pass validation but not match.
                    val isPasswordsMatch = password == repeatPassword
                    if (isPasswordsMatch) {
                        // Only the first password is passed on; it is carried in Step2 to
                        // changePassword and to the login after it.
                        launch {
                            continueStep1(
                                step = currentStep,
                                password = password
                            )
                        }
                    } else {
                        repeatPasswordInput.setError(R.string.validation_repeat_password_not_match.toTextWrapper())
                        repeatPasswordInput.sendFocusEvent(0L)
                    }
                } else if (!isPasswordValid) {
                    passwordInput.sendFocusEvent(0L)
                } else { // !isRepeatPasswordValid
                    repeatPasswordInput.sendFocusEvent(0L)
                }
            }
            is ChangePasswordStep.Step2 -> {
                if (isLoading.value || isResendInProgress.value) return
                // Unlike Step1, focus is passed as true here and no separate focus event is sent
                // when the code is rejected.
                val isCodeValid = codeInput.accepts(
                    focus = true
                )
                if (isCodeValid) {
                    launch {
                        continueStep2(
                            step = currentStep
                        )
                    }
                }
            }
        }
    }

    /**
     * Also called with null by the push timer when no push code arrived; in Step1 nothing happens.
     */
    fun onResendOrCaptcha(captcha: String?) {
        when (val step = stepFlow.value) {
            is ChangePasswordStep.Step1 -> {
                //ignore
            }
            is ChangePasswordStep.Step2 -> {
                sendCodeAgain(
                    step = step,
                    captcha = captcha
                )
            }
        }
    }

    private fun sendCodeAgain(step: ChangePasswordStep.Step2, captcha: String?) {
        launch {
            // runCatching wraps the whole request, so every failure, cancellation included,
            // reaches onFailure instead of propagating out of the coroutine.
            runCatching {
                isResendInProgress.value = true

                smsTimer.stopCountDown()

                // The phone comes from the request that produced the previous code, and the Repeat
                // source carries that response's messageId.
                val phone = step.response.request.phone

                val startTime = System.currentTimeMillis()

                val response = try {
                    authRepository.sendCode(
                        phone = phone,
                        source = SendCodeSource.Repeat(messageId = step.response.messageId),
                        captcha = step.captcha
                    )
                } catch (e: Throwable) {
                    // Cancellation is rethrown at once so a cancelled scope is not held by the
                    // minimum delay; other errors wait it out before rethrowing.
                    if (e.isCancellation()) throw e
                    delayToMinExecutionTime(
                        startTime = startTime,
                        minExecutionTime = minExecutionTime,
                        branch = "then throw"
                    )
                    throw e
                }

                delayToMinExecutionTime(
                    startTime = startTime,
                    minExecutionTime = minExecutionTime,
                    branch = "then return"
                )
                response
            }.onSuccess { response: SendCodeResponse ->
                isResendInProgress.value = false

                // The flag is cleared before onCodeSent restarts the code field and the countdown
                // for the newly issued code.
                onCodeSent(password = step.password, response = response)
            }.onFailure { throwable ->
                val rootCause = if (throwable is CancellationException) throwable.cause
                else throwable

                rootCause?.let {
                    isResendInProgress.value = false

                    // The step stays Step2 with the same password and response; only the captcha
                    // is cleared.
                    stepFlow.value = step.copy(
                        captcha = null
                    )

                    codeInput.setEnabled(true)

                    passwordInput.setEnabled(false)
                    repeatPasswordInput.setEnabled(false)
                    // A captcha demand is handed to the UI through captchaEvents with its source
                    // instead of being shown as an error message.
                    if (it is AwaitCaptchaException) {
                        captchaEvents.emit(it.sendCodeSource)
                    } else {
                        val error = errorMessageHandler.toErrorMessage(it)
                        showError(errorMessage = error)
                    }
                }
            }
        }
    }

    /**
     * Shared success path of the first request and of resends: it locks the password fields, opens
     * an empty code field, restarts the countdown and moves to Step2 with the new response.
     */
    private fun onCodeSent(
        password: String,
        response: SendCodeResponse
    ) {
        canSendPush = false

        codeInput.setText("")
        codeInput.setEnabled(enabled = true)
        passwordInput.setEnabled(enabled = false)
        repeatPasswordInput.setEnabled(enabled = false)

        // 180 s becomes 180_000 ms for the timer; a tick with leftTimeMs 179_400 shows 179,
        // because integer division drops the remainder.
        val countdownLimit = 180
        val interval = countdownLimit * 1_000L

        countdownSeconds.value = countdownLimit

        // Stopping first keeps an earlier countdown from continuing to write countdownSeconds
        // alongside the new one.
        smsTimer.stopCountDown()
        smsTimer.startCountDown(
            onFinal = {
                countdownSeconds.value = 0
            },
            milliseconds = interval,
            onNewTimerDiff = { countdown ->
                countdownSeconds.value = (countdown.leftTimeMs / 1000).toInt()
            }
        )

        // An Sms request cancels any pending push wait, while a Push request starts one.
        when (response.request) {
            is SendCodeRequest.Sms -> {
                pushTimer.stopCountDown()
            }

            is SendCodeRequest.Push -> {
                val pushWaitingInterval =
                    remoteSettingsGetter.infoSettingsState.value.pushWaitingInterval

                // pushWaitingInterval is read as seconds, so 30 becomes 30_000 ms; when it runs
                // out, onResendOrCaptcha(null) reads the step, which by then is the Step2 set
                // below, and requests a Repeat code.
                val pushIntervalMills = pushWaitingInterval * 1_000L
                // No push code arrived in time: request the code again
                pushTimer.startCountDown(
                    onFinal = {
                        onResendOrCaptcha(null)
                    },
                    milliseconds = pushIntervalMills,
                    onNewTimerDiff = { }
                )
            }
        }

        // The password is kept in Step2 because continueStep2 and the following login both need
        // it.
        stepFlow.value = ChangePasswordStep.Step2(
            captcha = null,
            password = password,
            response = response,
        )

        codeInput.sendFocusEvent(200L)
    }

    /**
     * Requires a signed-in user with a non-blank phone, or NotAuthException goes to the failure
     * path; it tries a push code first and otherwise falls back to the regular code request.
     */
    private suspend fun continueStep1(step: ChangePasswordStep.Step1, password: String) {
        runCatching {
            val user = userRepository.getUser() ?: throw NotAuthException()
            val phone = user.info?.phone?.takeIf(String::isNotBlank) ?: throw NotAuthException()
            // replace removes every plus sign, so "+123" becomes "123".
            val phoneRaw = if (phone.startsWith("+")) phone.replace("+", "") else phone
            // Loading starts only after the user checks pass, but the failure path resets it
            // either way.
            isLoading.value = true
            codeInput.setEnabled(enabled = false)
            passwordInput.setEnabled(enabled = false)
            repeatPasswordInput.setEnabled(enabled = false)

            val login = userRepository.getUser()?.info?.login?.takeIf(String::isNotBlank)
            // Push is tried only when all four hold: a non-blank login, no code yet sent by this
            // view model, a stored push token and allowed notifications.
            val pushRequest = if (login != null && canSendPush && pushTokenStorage.pushToken != null && applicationRuntimeStorage.areNotificationsAllowed()) {
                PushCodeRequest(
                    phone = phoneRaw,
                    login = login
                )
            } else {
                null
            }

            val pushResponse = if (pushRequest != null) {
                val startTime = System.currentTimeMillis()

                val response = try {
                    authRepository.sendPushCode(pushRequest)
                } catch (e: Throwable) {
                    if (e.isCancellation()) throw e
                    delayToMinExecutionTime(
                        startTime = startTime,
                        minExecutionTime = minExecutionTime,
                        branch = "then throw"
                    )
                    throw e
                }

                delayToMinExecutionTime(
                    startTime = startTime,
                    minExecutionTime = minExecutionTime,
                    branch = "then return"
                )

                response
            } else {
                null
            }

            // Falls back to the regular code request when no push code was sent
            pushResponse ?: run {
                val startTime = System.currentTimeMillis()

                val response = try {
                    // SendCodeSource.Continue marks the first request, and the captcha comes from
                    // the Step1 being submitted.
                    authRepository.sendCode(
                        phone = phoneRaw,
                        source = SendCodeSource.Continue,
                        captcha = step.captcha
                    )
                } catch (e: Throwable) {
                    if (e.isCancellation()) throw e
                    delayToMinExecutionTime(
                        startTime = startTime,
                        minExecutionTime = minExecutionTime,
                        branch = "then throw"
                    )
                    throw e
                }

                delayToMinExecutionTime(
                    startTime = startTime,
                    minExecutionTime = minExecutionTime,
                    branch = "then return"
                )

                response
            }
        }.onSuccess { response ->
            isLoading.value = false

            onCodeSent(
                password = password,
                response = response
            )
        }.onFailure { throwable ->
            val isCancellation = throwable is CancellationException
            // As in sendCodeAgain, a cancellation without a cause skips the whole failure
            // handling.
            val rootCause = if (isCancellation) throwable.cause else throwable

            rootCause?.let {
                isLoading.value = false

                // Any failure returns to Step1 without captcha, empties and locks the code field
                // and lets the user edit both passwords again.
                stepFlow.value = ChangePasswordStep.Step1(captcha = null)

                codeInput.setText("")
                codeInput.setEnabled(enabled = false)
                passwordInput.setEnabled(enabled = true)
                repeatPasswordInput.setEnabled(enabled = true)

                if (it is AwaitCaptchaException) {
                    captchaEvents.emit(it.sendCodeSource)
                } else {
                    val error = errorMessageHandler.toErrorMessage(it)
                    showError(errorMessage = error)
                }
            }
        }
    }

    /**
     * Sends the trimmed code together with the stored password and the response that issued the
     * code; isLoading stays true on success because the flow then closes.
     */
    private suspend fun continueStep2(step: ChangePasswordStep.Step2) {
        runCatching {
            isLoading.value = true
            codeInput.setEnabled(enabled = false)
            passwordInput.setEnabled(enabled = false)
            repeatPasswordInput.setEnabled(enabled = false)

            val startTime = System.currentTimeMillis()

            val isChanged = try {
                changePasswordRepository.changePassword(
                    code = codeInput.text.trim(),
                    newPassword = step.password,
                    response = step.response
                )
            } catch (e: Throwable) {
                if (e.isCancellation()) throw e
                delayToMinExecutionTime(
                    startTime = startTime,
                    minExecutionTime = minExecutionTime,
                    branch = "then throw"
                )
                throw e
            }

            delayToMinExecutionTime(
                startTime = startTime,
                minExecutionTime = minExecutionTime,
                branch = "then return"
            )

            isChanged
        }.onSuccess {
            // After the change, it logs in with the new password as the code, using the phone
            // parsed from the request that issued the code.
            launch {
                runCatching {
                    val phone = AuthCredential.PHONE(
                        phoneModel = PhoneHelper.parsePhone(step.response.request.phone)
                    )
                    loginRepository.login(
                        code = step.password,
                        bundle = authBundle,
                        authCredential = phone,
                        postLoginParams = PostLoginParams(null, false, false)
                    )
                }.onSuccess {
                    // A successful login shows the popup with type CHANGED and then closes via
                    // PopupNavCmd.
                    ComposePopupRoutingBridge.showForLast(
                        route = PasswordSetPW(
                            type = PasswordSetPW.Type.CHANGED
                        )
                    )
                    navigate(
                        navCmd = PopupNavCmd()
                    )
                }.onFailure { throwable ->
                    val isCancellation = throwable is CancellationException
                    val rootCause = if (isCancellation) throwable.cause else throwable

                    // A failed login shows the error, waits 300 ms so the user can see it, then
                    // closes the flow the same way as a success.
                    rootCause?.let {
                        val error = errorMessageHandler.toErrorMessage(it)
                        showError(errorMessage = error)
                        delay(300)

                        navigate(
                            navCmd = PopupNavCmd()
                        )
                    }
                }
            }
        }.onFailure { throwable ->
            val isCancellation = throwable is CancellationException
            val rootCause = if (isCancellation) throwable.cause else throwable

            rootCause?.let {
                // Failure keeps Step2: the code field is enabled for another try and the password
                // fields stay locked.
                isLoading.value = false

                codeInput.setEnabled(enabled = true)
                passwordInput.setEnabled(enabled = false)
                repeatPasswordInput.setEnabled(enabled = false)

                // A 403 puts a message on the code field chosen by whether the code came by SMS or
                // push; a 400 shows the server's msg on the password field; anything else becomes
                // a general error.
                if (it is BaseNetworkException && it.code == 403) {
                    val resId = when (step.response.request) {
                        is SendCodeRequest.Sms -> R.string.validation_sms_code_not_correct_or_was_used
                        is SendCodeRequest.Push -> R.string.validation_push_code_not_correct_or_was_used
                    }
                    codeInput.setError(resId.toTextWrapper())
                    codeInput.sendFocusEvent(200L)
                } else if (it is BaseNetworkException && it.code == 400) {
                    passwordInput.setError(it.msg.toTextWrapper())
                    passwordInput.sendFocusEvent(200L)
                } else {
                    showError(errorMessageHandler.toErrorMessage(it))
                }
            }
        }
    }

    // Waits out the rest of minExecutionTime so the request never finishes faster than that
    private suspend fun delayToMinExecutionTime(
        startTime: Long,
        minExecutionTime: Long,
        branch: String
    ) {
        // delayTime is the time already elapsed: a request taking 90 ms leads to 160 ms more
        // waiting for the 250 ms floor, while one taking 300 ms leads to none.
        val delayTime = System.currentTimeMillis() - startTime

        val isCanDelay = delayTime < minExecutionTime
        if (isCanDelay) {
            val delta = minExecutionTime - delayTime
            logger.logWithTag(
                message = "delay ${delta}ms, $branch",
                tag = "minExecutionTime"
            )
            delay(delta)
        }
    }

    /**
     * The 250 ms floor passed to every delayToMinExecutionTime call in this class.
     */
    private val minExecutionTime = 250L
}
