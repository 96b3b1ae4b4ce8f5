/*
 * Turns the current change-password step, the resend timer and two loading flags into a
 * ChangePasswordUIState. Each button look is built once as a field, and its loading and disabled
 * variants are copies of it. createViewState chooses among these with ordered when branches, so
 * the first condition that matches wins. The class keeps no mutable state, so calls need no
 * particular order.
 */
package com.work.app.ui.changePasswordFlow.impl

import com.olimp.app.R
import com.work.app.model.SendCodeRequest
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.changePasswordFlow.model.ChangePasswordStep
import com.work.app.ui.changePasswordFlow.model.ChangePasswordUIState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.util.formatDuration

class ChangePasswordViewStateCreator {
    private val continueButtonState = ButtonUIState(
        textTW = R.string.continue_2.toTextWrapper(),
        loading = false,
        enabled = true,
        buttonType = ButtonType.Primary
    )
    /**
     * The variants keep the base text and button type and change only the loading or enabled flag.
     */
    private val continueButtonLoadingState = continueButtonState.copy(loading = true)
    private val continueButtonDisabledState = continueButtonState.copy(enabled = false)
    
    private val sendCodeButtonState = ButtonUIState(
        textTW = R.string.send_sms_code_again.toTextWrapper(),
        loading = false,
        enabled = true,
        buttonType = ButtonType.Link
    )
    private val sendCodeButtonLoadingState = sendCodeButtonState.copy(loading = true)
    private val sendCodeButtonDisabledState = sendCodeButtonState.copy(enabled = false)
    
    fun createViewState(
        step: ChangePasswordStep,
        timerValue: Int,
        isMainLoading: Boolean,
        isCurrentStepLoading: Boolean
    ): ChangePasswordUIState {
        // This is true for Step1 and for a Step2 whose request is Sms. It is false only when Step2
        // carries another request kind, such as Push.
        val awaitCodeFromSms = (step as? ChangePasswordStep.Step2)
            ?.response?.request?.let { it is SendCodeRequest.Sms }
            ?: true
        val isCodeInputVisible = step is ChangePasswordStep.Step2
        
        val isSendCodeButtonVisible = isCodeInputVisible
        
        // Main loading shows a spinner on the button, while step loading only disables it.
        val continueButtonState = when {
            isMainLoading -> continueButtonLoadingState
            isCurrentStepLoading -> continueButtonDisabledState
            else -> this.continueButtonState
        }
        
        // Order matters here. A hidden code input always disables the button, and loading comes
        // before the countdown. For example, timerValue 30 gives a disabled button whose text is
        // the resend label plus the formatted 30 in brackets.
        val sendCodeButtonState = when {
            !isCodeInputVisible -> sendCodeButtonDisabledState
            isCurrentStepLoading -> sendCodeButtonLoadingState
            timerValue > 0 -> sendCodeButtonDisabledState
                .copy(textTW = MultiTextWrapper(
                    textWrappers = listOf(
                        R.string.send_sms_code_again.toTextWrapper(),
                        "(${timerValue.formatDuration()})".toTextWrapper()
                    )
                ))
            // Main loading disables the button only once the timer has reached zero.
            isMainLoading -> sendCodeButtonDisabledState
            else -> this.sendCodeButtonState
        }
        
        val viewState = ChangePasswordUIState(
            awaitCodeFromSms = awaitCodeFromSms,
            isCodeInputVisible = isCodeInputVisible,
            continueButtonState = continueButtonState,
            sendCodeButtonState = sendCodeButtonState,
            isSendCodeButtonVisible = isSendCodeButtonVisible
        )
        
        return viewState
    }
}
