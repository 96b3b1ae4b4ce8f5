/*
 * Base input state of the phone verification screen; subclasses build the VerificationPhoneModel
 * the screen shows.
 */
package com.work.app.ui.verificationFlow.phone

import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.input.InputViewState

abstract class VerificationPhoneViewState(
        inputModels: List<InputModel>,
) : InputViewState(inputModels) {
    abstract fun buildModel(): VerificationPhoneModel

    companion object
}
