/*
 * Events the sign-up flow emits; OnCaptchaRequest carries the send-code source and both phone
 * strings.
 */
package com.work.app.ui.authorization.flows.sign_up

import com.work.app.model.SendCodeSource

sealed interface SignUpFlowEvent {
    data class OnCaptchaRequest(
        val sendCodeSource: SendCodeSource,
        val targetPhone: String,
        val formattedPhone: String
    ) : SignUpFlowEvent
}
