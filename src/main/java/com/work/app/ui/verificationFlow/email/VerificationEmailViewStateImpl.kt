/*
 * Holds the mutable state of the email verification screen and renders it when asked. The view
 * model changes isResending, isLoading, secondsLeft and visibility, then posts. buildModel maps
 * those fields into a VerificationEmailModel for the current step, with the two flags combined
 * into busy.
 */
package com.work.app.ui.verificationFlow.email

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.widget.LoadingButtonModel
import com.work.app.util.formatDuration

class VerificationEmailViewStateImpl(inputModels: List<InputModel>) :
    VerificationEmailViewState(models = inputModels) {
    companion object {
        /**
         * Zero seconds: at this value the countdown text is hidden and the repeat button can show.
         */
        const val NO_VALUE = 0
    }

    var isResending = false
    var isLoading = false
    var secondsLeft = 60L
    var visibility = Type.EMAIL_VISIBLE

    /**
     * Three button models built once and reused on every build, chosen by the busy flags.
     */
    private val idleButton: LoadingButtonModel = LoadingButtonModel.createEnabledModel()
    private val continueButton: LoadingButtonModel = LoadingButtonModel(
        false,
        false,
        R.string.continue_2.toTextWrapper(),
        false
    )
    private val loadingButton: LoadingButtonModel = LoadingButtonModel.createLoadingModel()

    override fun buildModel(): VerificationEmailModel {
        val realSecondsLeft = secondsLeft.toInt()
        // The button choice is the same in both steps: isLoading gives loadingButton, resending
        // alone gives continueButton, and neither flag gives idleButton. For example, isResending
        // true with isLoading false picks continueButton.
        val busy = isResending || isLoading

        return when (visibility) {
            Type.EMAIL_VISIBLE -> {
                VerificationEmailModel(
                    countdownText = "",
                    isEmailEnabled = busy.not(),
                    isEmailCodeEnabled = false,
                    isEmailCodeVisible = false,
                    continueButtonModel = if (isLoading) loadingButton else if (busy) continueButton else idleButton,
                    isClearEmailAvailable = true,
                    isChangeButtonVisible = false,
                    isChangeButtonEnabled = false,
                    isRepeatButtonVisible = false,
                    isRepeatButtonEnabled = false,
                    isCountdownTextVisible = false,
                    isRepeatProgressVisible = false
                )
            }

            Type.EMAIL_AND_CODE_VISIBLE -> {
                // With 45 seconds left and no resend running, the formatted 45 shows and the
                // repeat button is hidden. At 0 the text is empty and the repeat button shows,
                // unless a resend is running, in which case only the repeat progress is visible.
                VerificationEmailModel(
                    countdownText = if (realSecondsLeft > NO_VALUE) realSecondsLeft.formatDuration() else "",
                    isEmailEnabled = false,
                    isEmailCodeEnabled = !busy,
                    isEmailCodeVisible = true,
                    continueButtonModel = if (isLoading) loadingButton else if (busy) continueButton else idleButton,
                    isClearEmailAvailable = false,
                    isChangeButtonVisible = true,
                    isChangeButtonEnabled = !busy,
                    isRepeatButtonVisible = realSecondsLeft == NO_VALUE && isResending.not(),
                    isRepeatButtonEnabled = !busy,
                    isCountdownTextVisible = realSecondsLeft > NO_VALUE && isResending.not(),
                    isRepeatProgressVisible = isResending
                )
            }
        }
    }

    /**
     * Changes only the step and, when needClearCode is true, the code text; callers must post the
     * state themselves.
     */
    fun setVisibility(type: Type, needClearCode: Boolean) {
        this.visibility = type

        if (needClearCode) {
            updateTextById(R.id.email_code_edit_text, text = "")
        }
    }
}
