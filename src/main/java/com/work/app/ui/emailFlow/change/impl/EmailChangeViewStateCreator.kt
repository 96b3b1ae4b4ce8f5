/*
 * Maps the signed-in user and the current email-change step onto what the screen renders: with no
 * user it returns the Unauthorized state, and otherwise it picks every text, keyboard and IME
 * setting by step.
 */
package com.work.app.ui.emailFlow.change.impl

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.olimp.app.R
import com.work.app.model.User
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.resolveContextString
import com.work.app.ui.emailFlow.change.model.EmailChangeStep
import com.work.app.ui.emailFlow.change.model.EmailChangeStep.Step1
import com.work.app.ui.emailFlow.change.model.EmailChangeStep.Step2
import com.work.app.ui.emailFlow.change.model.EmailChangeViewState

object EmailChangeViewStateCreator {
    /**
     * Each when covers both sealed steps, so a new step forces every branch here to be extended.
     */
    fun createViewState(
        user: User?,
        step: EmailChangeStep,
        isLoading: Boolean,
    ): EmailChangeViewState {
        // The user check must come first because the Step2 title reads the current address from
        // user.info.email.
        if (user == null) return EmailChangeViewState.Unauthorized
        val title = when (step) {
            is Step1 -> R.string.enter_new_email.resolveContextString(null)
            is Step2 -> step.titleFromServer ?: step.newEmail
                ?.let { newEmail ->
                    R.string.settings_email_action_change_subtitle_step2.resolveContextString(null)
                        .replace("[NEW_EMAIL]", newEmail)
                        .replace("[OLD_EMAIL]", user.info.email)
                }
                ?: R.string.settings_email_action_change_subtitle_step2_unknown.resolveContextString(null)
                    .replace("[OLD_EMAIL]", user.info.email)
        }
        return EmailChangeViewState.Success(
            title = title,
            isLoading = isLoading,
            buttonText = when (step) {
                is Step1 -> R.string.next.resolveContextString(null)
                is Step2 -> R.string.settings_email_action_change_send_codes_action.resolveContextString(null)
            },
            topImeAction = when (step) {
                is Step1 -> ImeAction.Next
                is Step2 -> ImeAction.Done
            },
            showBottomTextField = step is Step2,
            topTextFieldPlaceholder = when (step) {
                is Step1 -> R.string.new_email
                is Step2 -> R.string.settings_email_action_change_old_code_hint
            }.toTextWrapper(),
            topTextFieldKeyboardType = when (step) {
                is Step1 -> KeyboardType.Email
                is Step2 -> KeyboardType.Number
            },
        )
    }
}
