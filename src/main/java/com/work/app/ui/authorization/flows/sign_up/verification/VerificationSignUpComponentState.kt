package com.work.app.ui.authorization.flows.sign_up.verification

import com.work.app.model.textWrapper.TextWrapper

/**
 * The sign-up code step: the entered code (single-field mode), the resend countdown text, whether
 * the countdown has run out, the loading flag and the error under the input.
 */
data class VerificationSignUpComponentState(
    val codeInputType: CodeInputType,
    val resendTimeoutEmpty: Boolean,
    val timerFinished: Boolean,
    val resendTimeout: String,
    val enteredCode: String,
    val loading: Boolean,
    val error: TextWrapper,
) {
    /** SIMPLE is one free-form field, SPECIAL one cell per digit. */
    enum class CodeInputType { SIMPLE, SPECIAL }
}
