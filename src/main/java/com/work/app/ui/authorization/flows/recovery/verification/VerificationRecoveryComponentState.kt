package com.work.app.ui.authorization.flows.recovery.verification

import com.work.app.model.textWrapper.TextWrapper

/**
 * The password-recovery code step. codeInput holds the resend countdown text and isCodeEmpty says
 * it is empty; codeValue is the code typed in single-field mode.
 */
data class VerificationRecoveryComponentState(
    val codeInputType: CodeInputType,
    val isCodeEmpty: Boolean,
    val resendEnabled: Boolean,
    val codeInput: String,
    val codeValue: String,
    val smsProblemsShown: Boolean,
    val errorText: TextWrapper,
) {
    /** SIMPLE is one free-form field, SPECIAL one cell per digit. */
    enum class CodeInputType { SIMPLE, SPECIAL }
}
