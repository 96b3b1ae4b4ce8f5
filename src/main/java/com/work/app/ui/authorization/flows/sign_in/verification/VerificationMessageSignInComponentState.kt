package com.work.app.ui.authorization.flows.sign_in.verification

import com.work.app.model.textWrapper.TextWrapper

/**
 * The sign-in code step. enteredCode holds the resend countdown text and isCodeEmpty says it is
 * empty; codeValue is the code typed in single-field mode.
 */
data class VerificationMessageSignInComponentState(
    val isLoading: Boolean,
    val codeInputType: CodeInputType,
    val error: TextWrapper,
    val isCodeEmpty: Boolean,
    val enteredCode: String,
    val codeValue: String,
    val isSubmitEnabled: Boolean,
) {
    /** SIMPLE is one free-form field, SPECIAL one cell per digit. */
    enum class CodeInputType { SIMPLE, SPECIAL }
}
