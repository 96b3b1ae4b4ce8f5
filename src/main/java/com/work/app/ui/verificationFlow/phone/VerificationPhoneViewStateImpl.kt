/*
 * Holds the mutable state of the phone verification screen and turns it into a
 * VerificationPhoneModel on each buildModel call. The view model writes the loading flags,
 * resendSeconds and visibleType directly and then posts. buildModel derives every enabled, visible
 * and button choice from those fields. During a request the phone step disables only the phone
 * input, while the code step keeps the phone field locked and shows at most one of the countdown,
 * the repeat button or the repeat progress.
 */
package com.work.app.ui.verificationFlow.phone

import com.olimp.app.R
import com.work.app.model.PhoneModel
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.widget.LoadingButtonModel
import com.work.app.util.PhoneHelper
import com.work.app.util.formatDuration

class VerificationPhoneViewStateImpl(
        inputModels: List<InputModel>,
) : VerificationPhoneViewState(inputModels) {

    private companion object {
        const val defaultInt = 0
    }

    var isSmsSending = false
    var isCaptchaLoading = false

    /**
     * Whole seconds before a resend is offered; the view model writes 60 on each send and the
     * countdown lowers it to 0. It is narrowed to Int in buildModel.
     */
    var resendSeconds = 60L

    val sendCodeButton = LoadingButtonModel.createEnabledModel()
    val continueButton = LoadingButtonModel(false, false, R.string.continue_2.toTextWrapper(), false)
    val loadingButton = LoadingButtonModel.createLoadingModel()

    internal var visibleType = Type.PHONE_VISIBLE

    override fun buildModel(): VerificationPhoneModel {
        val resendSecondsInt = resendSeconds.toInt()
        // Either loading flag counts as a request in progress, which disables the inputs and the
        // change and repeat buttons.
        val isRequestInProgress = isCaptchaLoading || isSmsSending
        return when (visibleType) {
            Type.PHONE_VISIBLE -> VerificationPhoneModel(
                    countdownText = "",
                    isPhoneEnabled = !isRequestInProgress,
                    isSmsCodeEnabled = false,
                    isSmsCodeVisible = false,
                    continueButtonModel = when {
                        // isSmsSending wins: a code send or check shows loadingButton, a captcha
                        // resend alone shows continueButton, and otherwise sendCodeButton is
                        // shown.
                        isSmsSending -> loadingButton
                        isRequestInProgress -> continueButton
                        else -> sendCodeButton
                    },
                    isClearPhoneAvailable = true,
                    isChangeButtonVisible = false,
                    isChangeButtonEnabled = false,
                    isRepeatButtonVisible = false,
                    isRepeatButtonEnabled = false,
                    isCountdownTextVisible = false,
                    isRepeatProgressVisible = false,
            )
            Type.PHONE_AND_CODE_VISIBLE -> {
                VerificationPhoneModel(
                        countdownText = if (resendSecondsInt > 0) resendSecondsInt.formatDuration() else "",
                        isPhoneEnabled = false,
                        isSmsCodeEnabled = !isRequestInProgress,
                        isSmsCodeVisible = true,
                        continueButtonModel = when {
                            isSmsSending -> loadingButton
                            isRequestInProgress -> continueButton
                            else -> sendCodeButton
                        },
                        isClearPhoneAvailable = false,
                        isChangeButtonVisible = true,
                        isChangeButtonEnabled = !isRequestInProgress,
                        isRepeatButtonVisible = resendSecondsInt == 0 && !isCaptchaLoading,
                        isRepeatButtonEnabled = !isRequestInProgress,
                        isCountdownTextVisible = resendSecondsInt > 0 && !isCaptchaLoading,
                        isRepeatProgressVisible = isCaptchaLoading,
                )
            }
        }
    }

    /**
     * Parses the current phone input text; the view model sends the parsed cleanPhone.
     */
    fun getPhoneModel(): PhoneModel {
        val text = textById(R.id.phone_edit_text)
        return PhoneHelper.parsePhone(text)
    }

    /**
     * When clearSmsCode is true the code input is emptied, so the code step starts without an
     * earlier code.
     */
    fun setVisibleType(type: Type, clearSmsCode: Boolean) {
        visibleType = type
        if (clearSmsCode) updateTextById(R.id.sms_code_edit_text, "")
    }

}
