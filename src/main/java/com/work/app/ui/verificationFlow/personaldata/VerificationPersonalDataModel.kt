/*
 * Holds what VerificationPersonalDataFragment applies to its views on each state change: the
 * loading flag, the secret-question text, the continue button model and two clickability flags.
 */
package com.work.app.ui.verificationFlow.personaldata

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCore.widget.LoadingButtonModel

data class VerificationPersonalDataModel(
        val isLoading: Boolean,
        val secretQuestionTW: TextWrapper,
        val continueButtonModel: LoadingButtonModel,
        val isDocumentNumberHintClickable: Boolean,
        val isSecretQuestionButtonClickable: Boolean
)
