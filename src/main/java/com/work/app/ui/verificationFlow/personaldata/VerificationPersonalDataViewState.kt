/*
 * Base view state for the personal data screen: an input state that must produce a
 * VerificationPersonalDataModel.
 */
package com.work.app.ui.verificationFlow.personaldata

import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.input.InputViewState

abstract class VerificationPersonalDataViewState(inputModels: List<InputModel>) : InputViewState(
    inputModels,
) {

    abstract fun buildModel(): VerificationPersonalDataModel
}
