/*
 * Turns the current email-change step, the loading flag and the authorization flag into the
 * screen's view state. Step1 asks for a new email address and Step2 asks for the received code, so
 * the title, button text, keyboard type and placeholder all switch on the step.
 */
package com.work.app.ui.emailFlow.emailNew.impl

import androidx.compose.ui.text.input.KeyboardType
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.resolveContextString
import com.work.app.ui.emailFlow.emailNew.model.EmailNewStep
import com.work.app.ui.emailFlow.emailNew.model.EmailNewViewState

internal object EmailNewViewStateCreator {
    fun createViewState(step: EmailNewStep, isLoading: Boolean, isAuthorized: Boolean): EmailNewViewState {
        // Authorization is checked first, so an unauthorized user gets Unauthorized whatever the
        // step or loading flag.
        if (!isAuthorized) return EmailNewViewState.Unauthorized

        val title =  when (step) {
            is EmailNewStep.Step1 -> {
                R.string.enter_new_email.resolveContextString(null)
            }
            is EmailNewStep.Step2 -> {
                // The server title is used as it is; only the fallback resource string gets
                // "[EMAIL]" replaced with the entered address.
                step.titleFromServer ?: R.string.settings_email_action_set_subtitle_step2.resolveContextString(null)
                    .replace("[EMAIL]", step.email)
            }
        }
        // Step1 is a data object, so this equality check is true only for Step1, and every Step2
        // instance takes the second branch.
        val buttonText = (if (step == EmailNewStep.Step1) R.string.next else R.string.send_code).resolveContextString(null)
        val keyboardType = if (step == EmailNewStep.Step1) KeyboardType.Email else KeyboardType.Number
        val placeholder = if (step == EmailNewStep.Step1) R.string.new_email else R.string.receiver_code

        return EmailNewViewState.Success(
            title = title,
            isLoading = isLoading,
            buttonText = buttonText,
            keyboardType = keyboardType,
            placeholderTW = placeholder.toTextWrapper(),
        )
    }
}
