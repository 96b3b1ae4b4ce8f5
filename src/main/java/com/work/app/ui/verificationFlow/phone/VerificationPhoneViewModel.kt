/*
 * Drives the two-step phone verification screen: the user enters a phone number, passes a captcha,
 * receives an SMS code and submits it to move on to email verification. Continue and resend clicks
 * only validate and emit a typeEvent. The captcha result then comes back through
 * wannaHandleSuccessCaptcha, which picks a request by the current visibleType. Each request
 * coroutine raises a loading flag on the shared view state, posts it, waits 300 ms, calls
 * VerificationRepository, then clears the flag and posts again. A successful send, or one answered
 * with code 208, switches to the code step and restarts a 60 second resend countdown that keeps
 * updating resendSeconds.
 */
package com.work.app.ui.verificationFlow.phone

import com.olimp.app.R
import com.work.app.captcha.Captcha
import app.callbacks3.VerificationPhoneUpdateHandler
import com.work.app.model.SelectCountryBundle
import com.work.app.model.Timer
import com.work.app.model.navCmd.SmsProblemsDialogCmd
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.model.navCmd.VerificationEmailNavCmd
import com.work.app.repository.PhoneInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.repository.VerificationRepository
import com.work.app.handler.ErrorMessageHandler
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.LiveEvent
import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.input.InputViewState
import com.work.networkext.exceptions.BaseNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerificationPhoneViewModel(
        inputModels: List<InputModel>,
        userRepository: UserRepository,
        private val phoneInfoRepository: PhoneInfoRepository,
        val errorMessageHandler: ErrorMessageHandler,
        private val verificationRepository: VerificationRepository,
) : BaseInputViewModel<VerificationPhoneViewState>() {

    /**
     * Runs in this view model's coroutine scope and is used only by startResendCountDown.
     */
    private val timer = Timer(coroutineScope = this)

    /**
     * stateImpl and viewState are the same object, assigned once in init; getCurrentState returns
     * it.
     */
    val stateImpl: VerificationPhoneViewStateImpl
    val viewState: VerificationPhoneViewStateImpl

    /**
     * Posted once validation passes, carrying the step the click came from; liveTypeEvent is the
     * same instance.
     */
    val typeEvent = LiveEvent<Type>()
    val liveTypeEvent: LiveEvent<Type> = typeEvent

    override fun getCurrentState(): VerificationPhoneViewStateImpl = viewState

    init {
        stateImpl = VerificationPhoneViewStateImpl(
                inputModels = inputModels,
        )
        viewState = stateImpl
        // A saved phone prefills the input only when it is not blank; with no user or no phone the
        // field keeps its initial text, and the state is posted either way.
        userRepository.getUser()?.info?.phone?.also { phone ->
            if (phone.isNotBlank()) {
                stateImpl.updateTextById(R.id.phone_edit_text, phone)
            }
        }
        postState()
    }

    /**
     * On the phone step Continue only validates and emits PHONE_VISIBLE; on the code step it
     * submits the code.
     */
    fun wannaContinue() = when (stateImpl.visibleType) {
        Type.PHONE_VISIBLE -> onContinueClickedPhone()
        Type.PHONE_AND_CODE_VISIBLE -> onContinueClickedPhoneAndSms()
    }

    fun onSmsProblemsClick() = navigate(navCmd = SmsProblemsDialogCmd())

    /**
     * The picked country comes back through the update handler, which applies it to the phone input.
     */
    fun onSelectCountryClick() = ComposeDialogRoutingBridge.showDialogOnLastHost(
        SelectCountryCDR(SelectCountryBundle({ VerificationPhoneUpdateHandler(this, 0)(it) }, phoneInfoRepository.countries))
    )

    /**
     * Back to the phone-only step with the code emptied; the state is posted before the focus request.
     */
    fun onChangePhoneClick() {
        stateImpl.setVisibleType(Type.PHONE_VISIBLE, true)
        postState()
        makeFocusDelayed(R.id.phone_edit_text)
    }

    /**
     * A resend asks for a captcha again; the code step sends it through sendWithCaptchaAsCaptcha.
     */
    fun onRepeatCodeClick() {
        // The code field is left out of validation, so a resend is allowed while it is still
        // empty.
        if (validateExceptOrFocus(listOf(R.id.sms_code_edit_text))) typeEvent.postValue(Type.PHONE_AND_CODE_VISIBLE)
    }

    /**
     * One captcha callback serves both steps: on the phone step it sends the first code, on the
     * code step it resends and drives the repeat progress instead of the button spinner.
     */
    fun wannaHandleSuccessCaptcha(captcha: Captcha) = when (stateImpl.visibleType) {
        Type.PHONE_VISIBLE -> sendWithCaptchaAsSms(captcha)
        Type.PHONE_AND_CODE_VISIBLE -> sendWithCaptchaAsCaptcha(captcha)
    }

    private fun onContinueClickedPhone() {
        // The SMS code field is excluded because it is hidden on this step.
        if (!validateExceptOrFocus(listOf(R.id.sms_code_edit_text))) return
        typeEvent.postValue(Type.PHONE_VISIBLE)
    }

    private fun onContinueClickedPhoneAndSms() {
        if (!validateAllOrFocus()) return
        // Every outcome except a cancellation without a cause clears isSmsSending and posts before
        // navigating or showing the error.
        launch {
            runCatching {
                stateImpl.isSmsSending = true
                postState()
                // The request starts only after the loading state has been posted and 300 ms have
                // passed.
                delay(300L)
                val smsCode = stateImpl.textById(R.id.sms_code_edit_text)
                val cleanPhone = stateImpl.getPhoneModel().cleanPhone
                verificationRepository.let {
                    // Only whether this call throws matters; its returned value is ignored.
                    it.checkVerificationCode(smsCode, cleanPhone)
                }
            }.onSuccess {
                stateImpl.isSmsSending = false
                postState()
                navigate(navCmd = VerificationEmailNavCmd())
            }.onFailure { error ->
                // a cancellation is only reported through its cause, if it has one
                val throwable = if (error is CancellationException) error.cause ?: return@onFailure else error
                stateImpl.isSmsSending = false
                postState()
                val errorMessage = errorMessageHandler.toErrorMessage(throwable)
                showError(errorMessage)
            }
        }
    }

    private fun sendWithCaptchaAsSms(captcha: Captcha) {
        launch {
            runCatching {
                stateImpl.isSmsSending = true
                postState()
                delay(300L)
                val cleanPhone = stateImpl.getPhoneModel().cleanPhone
                verificationRepository.sendVerificationCodeWithCaptcha(cleanPhone, captcha)
            }.onSuccess {
                stateImpl.isSmsSending = false
                // Set to 60 before posting so the code step opens with the full countdown; a value
                // of 0 would show the repeat button at once.
                stateImpl.resendSeconds = 60
                stateImpl.setVisibleType(Type.PHONE_AND_CODE_VISIBLE, true)
                postState()
                makeFocusDelayed(R.id.sms_code_edit_text)
                // Started after the state is posted, so the countdown ticks then lower
                // resendSeconds from 60.
                startResendCountDown()
            }.onFailure { error ->
                // a cancellation is only reported through its cause, if it has one
                val throwable = if (error is CancellationException) error.cause ?: return@onFailure else error
                // A BaseNetworkException with code 208 is handled much like a sent code: the
                // screen still moves to the code step and the countdown runs, but the error
                // message is also shown. Any other error leaves the step unchanged.
                val isCooldown = when (throwable) {
                    is BaseNetworkException -> throwable.code == 208
                    else -> false
                }
                if (isCooldown) {
                    stateImpl.resendSeconds = 60
                    stateImpl.setVisibleType(Type.PHONE_AND_CODE_VISIBLE, true)
                }
                stateImpl.isSmsSending = false
                postState()
                val errorMessage = errorMessageHandler.toErrorMessage(throwable)
                showError(errorMessage)
                // The countdown restarts only in the 208 case, after the message has been shown.
                if (isCooldown) startResendCountDown()
            }
        }
    }

    private fun sendWithCaptchaAsCaptcha(captcha: Captcha) {
        launch {
            runCatching {
                stateImpl.isCaptchaLoading = true
                postState()
                delay(300L)
                val cleanPhone = stateImpl.getPhoneModel().cleanPhone
                verificationRepository.sendVerificationCodeWithCaptcha(cleanPhone, captcha)
            }.onSuccess {
                stateImpl.isCaptchaLoading = false
                stateImpl.resendSeconds = 60
                stateImpl.setVisibleType(Type.PHONE_AND_CODE_VISIBLE, true)
                postState()
                makeFocusDelayed(R.id.sms_code_edit_text)
                startResendCountDown()
            }.onFailure { error ->
                // a cancellation is only reported through its cause, if it has one
                val throwable = if (error is CancellationException) error.cause ?: return@onFailure else error
                val isCooldown = when (throwable) {
                    is BaseNetworkException -> throwable.code == 208
                    else -> false
                }
                if (isCooldown) {
                    stateImpl.resendSeconds = 60
                    // Unlike the first send, a 208 answer on a resend keeps the code the user has
                    // already typed.
                    stateImpl.setVisibleType(Type.PHONE_AND_CODE_VISIBLE, false)
                }
                stateImpl.isCaptchaLoading = false
                postState()
                val errorMessage = errorMessageHandler.toErrorMessage(throwable)
                showError(errorMessage)
                if (isCooldown) startResendCountDown()
            }
        }
    }

    private fun startResendCountDown() {
        timer.stopCountDown()
        // stopCountDown is called first, so each send restarts from 60 000 ms. Each tick stores
        // whole seconds left, rounded down: 45 900 ms left gives 45. onFinal sets 0, which shows
        // the repeat button.
        timer.startCountDown(
                onFinal = { stateImpl.resendSeconds = 0; postState() },
                milliseconds = 60_000,
                onNewTimerDiff = { stateImpl.resendSeconds = it.leftTimeMs / 1000; postState() },
        )
    }

}
