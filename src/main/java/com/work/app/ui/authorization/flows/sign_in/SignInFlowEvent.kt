/*
 * Declares the events the sign-in flow emits; a captcha request carries the code source plus the
 * raw and formatted phone.
 */
package com.work.app.ui.authorization.flows.sign_in

import com.work.app.model.SendCodeSource

sealed interface SignInFlowEvent {
    data class OnCaptchaRequest(
        val sendCodeSource: SendCodeSource,
        val targetPhone: String,
        val formattedPhone: String
    ) : SignInFlowEvent
}
