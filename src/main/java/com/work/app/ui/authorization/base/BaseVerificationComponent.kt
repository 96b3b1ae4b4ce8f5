/*
 * Runs the phone verification steps of authorization: sending a push or SMS code, repeating it,
 * checking the entered code and reporting captcha failures. Subclasses provide the UI flags, error
 * display, verification start and the step after login through abstract hooks. All shared data
 * sits in mutableState, which is exposed read-only as state. requestCode stores the phone and
 * captcha before it dispatches a send. A successful send saves the response, starts a 180-second
 * resend countdown and then calls startVerification. Each network call runs in scope inside
 * runCatching, and cancellations are unwrapped to their cause.
 */
package com.work.app.ui.authorization.base

import com.arkivanov.decompose.ComponentContext
import com.olimp.app.R
import com.work.api.exception.IncorrectCodeException
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.KoinHelper
import com.work.app.model.LoginBy
import com.work.app.model.PostLoginParams
import com.work.app.model.PushCodeRequest
import com.work.app.model.SendCodeResponse
import com.work.app.model.SendCodeSource
import com.work.app.model.Timer
import com.work.app.model.exception.AwaitCaptchaException
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.util.PhoneHelper
import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The subclass owns the sending, loading and checking flags; this class only sets and reads them
 * through the abstract hooks.
 */
abstract class BaseVerificationComponent(
    targetPhone: String,
    componentContext: ComponentContext,
    val authBundle: AuthBundle,
    protected val authRepository: AuthRepositoryImpl,
    protected val pushTokenStorage: PushTokenStorageImpl,
    protected val errorMessageHandler: LoginErrorMessageHandler,
    protected val applicationRuntimeStorage: ApplicationRuntimeStorageImpl
) : BaseComponent(componentContext) {

    /**
     * It is read only by buildPushCodeRequest to decide whether a push code may replace the SMS
     * code.
     */
    protected val lastLoginStorage = KoinHelper.lastLoginStorage

    /**
     * sendCodeFirstTime starts true so that the first send can use push. The phone strings stay
     * empty until requestCode or a successful send fills them.
     */
    protected val mutableState = MutableStateFlow(
        BaseVerificationComponentState(
            sendCodeResponse = null,
            formattedPhoneNumber = "",
            sendCodeFirstTime = true,
            sendCodeTimeOut = "",
            canSendCode = true,
            targetPhone = targetPhone,
            captcha = null,
            loginBy = "",
        )
    )
    val state: StateFlow<BaseVerificationComponentState> = mutableState

    abstract fun setSending(value: Boolean?)
    abstract fun setLoadingFlag(value: Boolean?)
    abstract fun showError(message: TextWrapper)
    protected abstract suspend fun startVerification(phone: String)
    abstract fun setCheckingCode(value: Boolean?)
    abstract fun setCode(code: String)

    abstract suspend fun resendCode(
        sendCodeSource: SendCodeSource,
        targetPhone: String,
        formattedPhone: String
    )

    /**
     * The guards compare these results with true, so a null result lets the operation go ahead,
     * the same as false.
     */
    abstract fun isSendingCode(): Boolean?
    abstract fun isRepeatBlocked(): Boolean?
    abstract fun isCheckingCode(): Boolean?

    private suspend fun handleCaptchaException(
        throwable: Throwable,
        targetPhone: String,
        formattedPhone: String
    ): Boolean {
        // The sending flag is reset before resendCode so the subclass can start a new request.
        // Returning true tells the caller to skip the generic error and to keep the stored phone.
        if (throwable is AwaitCaptchaException) {
            setSending(false)
            resendCode(throwable.sendCodeSource, targetPhone, formattedPhone)
            return true
        }
        return false
    }

    protected abstract fun proceedAfterLogin(
        code: String,
        loginBy: String,
        sendResponse: SendCodeResponse
    )

    /**
     * The phone and captcha are stored first because sendCodeRequest(null, null) and
     * repeatCodeRequest both read them back from state.
     */
    fun requestCode(
        source: SendCodeSource,
        captcha: Captcha,
        targetPhone: String,
        formattedPhone: String
    ) {
        mutableState.update {
            it.copy(
                formattedPhoneNumber = formattedPhone,
                targetPhone = targetPhone,
                captcha = captcha
            )
        }
        // A Repeat source with a null messageId sends nothing.
        when (source) {
            is SendCodeSource.Continue -> sendCodeRequest(null, null)
            is SendCodeSource.Repeat -> source.messageId?.let { repeatCodeRequest(it) }
        }
    }

    fun checkCode(code: String, sendCodeResponse: SendCodeResponse) {
        // Repeated taps are ignored while a check is in progress.
        if (isCheckingCode() == true) return
        scope.launch {
            runCatching {
                setCheckingCode(true)
                // The delay runs inside runCatching, so a cancellation during it ends up in
                // onFailure.
                delay(300)
                authRepository.checkCode(
                    code = code,
                    authBundle = authBundle,
                    transitions = PostLoginParams(
                        LoginBy.PHONE_AND_SMS,
                        true,
                        false
                    ),
                    sendCodeResponse = sendCodeResponse
                )
            }.onSuccess {
                setCheckingCode(false)
                // loginBy is the analytics value that the last successful send wrote into state,
                // either push or SMS.
                proceedAfterLogin(
                    code = code,
                    loginBy = state.value.loginBy,
                    sendResponse = sendCodeResponse
                )
            }.onFailure { th ->
                val throwable = if (th is CancellationException) th.cause ?: return@launch else th
                Napier.e("", throwable)
                setCheckingCode(false)

                // An incorrect code gets its own message. Any other error first goes to
                // handleCheckCodeError, and only if that returns false is it passed to the shared
                // error handler.
                when (throwable) {
                    is IncorrectCodeException -> {
                        showError(R.string.check_code_error_message_incorrect_code.toTextWrapper())
                    }

                    else -> {
                        if (handleCheckCodeError(code, state.value.loginBy, throwable, sendCodeResponse)) {
                            return@launch
                        }
                        KoinHelper.errorEventHandler.handleError(
                            ErrorEvent.HandledError(
                                errorMessage = errorMessageHandler.toErrorMessage(throwable)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Subclasses can override this to take over particular failures. The default returns false, so
     * every such error reaches errorEventHandler.
     */
    open fun handleCheckCodeError(
        code: String,
        loginBy: String,
        throwable: Throwable,
        sendCodeResponse: SendCodeResponse
    ): Boolean = false

    fun handleCaptchaFailure(captchaException: CaptchaException) {
        scope.launch {
            // The captcha is cleared so the next send does not reuse one that failed.
            mutableState.update { it.copy(captcha = null) }
            setSending(false)
            KoinHelper.errorEventHandler.handleError(
                ErrorEvent.HandledError(
                    errorMessage = errorMessageHandler.toErrorMessage(captchaException)
                )
            )
        }
    }

    fun handleNoCaptchaServices() {
        scope.launch {
            delay(300)
            mutableState.update { it.copy(captcha = null) }
            setSending(false)
            KoinHelper.errorEventHandler.handleError(ErrorEvent.CommonError(errorMessage = R.string.err_no_any_captcha_services))
        }
    }

    /**
     * Null arguments mean the phone already in state is used. State is overwritten with the
     * arguments only after success, and only when both are non-null.
     */
    fun sendCodeRequest(targetPhone: String?, formattedPhoneNumber: String?) {
        if (isSendingCode() == true) return
        scope.launch {
            runCatching {
                setSending(true)
                delay(300)
                val resolvedPhone = targetPhone ?: state.value.targetPhone
                val pushRequest = buildPushCodeRequest(resolvedPhone)
                // loginBy is switched to push before the push call. When no push request can be
                // built, sendPush is null.
                val sendPush = pushRequest?.let {
                    mutableState.update { state ->
                        state.copy(loginBy = LoginBy.PHONE_AND_PUSH.analyticsValue)
                    }
                    authRepository.sendPushCode(it)
                }
                // The SMS path runs whenever sendPush is null.
                sendPush ?: run {
                    mutableState.update { state ->
                        state.copy(loginBy = LoginBy.PHONE_AND_SMS.analyticsValue)
                    }
                    // The SMS path sends the parsed cleanPhone. The push path sends the phone
                    // stored with the last login.
                    val parsed = PhoneHelper.parsePhone(resolvedPhone)
                    authRepository.sendCode(
                        phone = parsed.cleanPhone,
                        source = SendCodeSource.Continue,
                        captchaInfo = state.value.captcha
                    )
                }
            }.onSuccess {
                setSending(false)
                if (formattedPhoneNumber != null && targetPhone != null) {
                    mutableState.update { state ->
                        state.copy(
                            formattedPhoneNumber = formattedPhoneNumber,
                            targetPhone = targetPhone
                        )
                    }
                }
                handleSendCodeResponse(it)
            }.onFailure { th ->
                val throwable = if (th is CancellationException) th.cause ?: return@launch else th
                Napier.e("", throwable)
                // These values are the same ones the send used, and the captcha retry reuses them.
                val resolvedPhone = targetPhone ?: state.value.targetPhone
                val resolvedFormatted = formattedPhoneNumber ?: state.value.formattedPhoneNumber
                if (handleCaptchaException(throwable, resolvedPhone, resolvedFormatted)) {
                    return@launch
                }
                setSending(false)
                setLoadingFlag(false)
                // Clearing the phones means that a later sendCodeRequest(null, null) resolves to
                // an empty phone.
                mutableState.update { state ->
                    state.copy(formattedPhoneNumber = "", targetPhone = "")
                }
                KoinHelper.errorEventHandler.handleError(
                    ErrorEvent.HandledError(
                        errorMessage = errorMessageHandler.toErrorMessage(throwable)
                    )
                )
            }
        }
    }

    // Push verification is only offered on the first send for the phone of the last login.
    private fun buildPushCodeRequest(phone: String): PushCodeRequest? {
        val storedLogin = lastLoginStorage.lastLogin
        // All five checks must pass. For example, once a response has set sendCodeFirstTime to
        // false, every later send goes by SMS.
        return if (
            storedLogin != null &&
            state.value.sendCodeFirstTime &&
            storedLogin.phone == phone &&
            pushTokenStorage.pushToken != null &&
            applicationRuntimeStorage.areNotificationsAllowed()
        ) {
            PushCodeRequest(phone = storedLogin.phone, login = storedLogin.login)
        } else {
            null
        }
    }

    private fun repeatCodeRequest(messageId: String) {
        // A repeat is also refused while the subclass reports that repeats are blocked.
        if (isSendingCode() == true || isRepeatBlocked() == true) return
        scope.launch {
            runCatching {
                // Without an earlier response nothing is sent, and the flags stay as they were.
                // The phone comes from that earlier request, not from targetPhone.
                val sendCodeResponseValue = state.value.sendCodeResponse ?: return@launch
                setSending(true)
                setLoadingFlag(true)
                // The running countdown is stopped here, and handleSendCodeResponse restarts it on
                // success.
                timer.stopCountDown()
                val phoneNumber = sendCodeResponseValue.request.phone
                delay(300)
                authRepository.sendCode(
                    phone = phoneNumber,
                    source = SendCodeSource.Repeat(messageId = messageId),
                    captchaInfo = state.value.captcha
                )
            }.onSuccess {
                setSending(false)
                setLoadingFlag(false)
                // Repeats always go by SMS, so loginBy is set to the SMS value even if the first
                // code came by push.
                mutableState.update { state ->
                    state.copy(loginBy = LoginBy.PHONE_AND_SMS.analyticsValue)
                }
                handleSendCodeResponse(it)
            }.onFailure { th ->
                val throwable = if (th is CancellationException) th.cause ?: return@launch else th
                Napier.e("", throwable)
                // Unlike sendCodeRequest, this method resets both flags before the captcha check,
                // so they are cleared even when a captcha retry follows.
                setSending(false)
                setLoadingFlag(false)
                val targetPhone = state.value.targetPhone
                val formatted = state.value.formattedPhoneNumber
                if (handleCaptchaException(throwable, targetPhone, formatted)) return@launch
                mutableState.update { it.copy(formattedPhoneNumber = "", targetPhone = "") }
                KoinHelper.errorEventHandler.handleError(
                    ErrorEvent.HandledError(
                        errorMessage = errorMessageHandler.toErrorMessage(throwable)
                    )
                )
            }
        }
    }

    /**
     * sendCodeFirstTime becomes false, so push is not offered again. canSendCode stays false until
     * the countdown ends. The used captcha is dropped.
     */
    private suspend fun handleSendCodeResponse(sendCodeResponse: SendCodeResponse) {
        mutableState.update { state ->
            state.copy(
                sendCodeResponse = sendCodeResponse,
                sendCodeFirstTime = false,
                canSendCode = false,
                captcha = null
            )
        }
        timer.stopCountDown()
        // The countdown is 180_000 ms, which is three minutes. On each tick diffSec is written as
        // text, for example 95 becomes "95". When the countdown finishes, canSendCode is set back
        // to true.
        timer.startCountDown(
            { mutableState.update { state -> state.copy(canSendCode = true) } },
            milliseconds = 180_000L,
            onNewTimerDiff = {
                mutableState.update { state -> state.copy(sendCodeTimeOut = it.diffSec.toString()) }
            }
        )
        // In sendCodeRequest the formatted phone is written to state before this call, so
        // verification starts with the new number.
        startVerification(state.value.formattedPhoneNumber)
    }

    /**
     * The Timer is created on first use and runs in the component's scope.
     */
    protected val timer by lazy {
        Timer(coroutineScope = scope)
    }
}
