/*
 * Sealed base for the email verification screen state, whose subclasses turn their inputs into a
 * VerificationEmailModel.
 */
package com.work.app.ui.verificationFlow.email

import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.input.InputViewState

sealed class VerificationEmailViewState(models: List<InputModel>) : InputViewState(inputModels = models) {
    companion object {}

    abstract fun buildModel(): VerificationEmailModel
}
