/*
 * Contract between the message-code sign-in screen and its logic. It exposes state and one-off
 * events through the inherited component interfaces, and it lets the UI push typed input, digits,
 * errors and loading flags back in. submitCode checks the entered code and forwards it.
 */
package com.work.app.ui.authorization.flows.sign_in.verification

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.authorization.utils.EventFullComponent
import com.work.app.ui.authorization.utils.SmsProblemsOwner
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface VerificationMessageSignInComponent :
    StateFullComponent<VerificationMessageSignInComponentState>,
    EventFullComponent<VerificationMessageSignInEvent>,
    SmsProblemsOwner {

    val phoneNumber: String

    fun fillDigits(code: String, autoContinue: Boolean)
    fun setEnteredCode(value: String)
    fun setCodeValue(code: String)
    fun setDigitAt(index: Int, symbol: String)

    val digits: SnapshotStateList<String>

    val isSubmitEnabled: Boolean

    fun setError(value: TextWrapper)
    fun setLoading(loading: Boolean)
    fun setSubmitEnabled(enabled: Boolean)
    fun requestNewCode()
    fun submitCode(autoContinue: Boolean)
    val isLoading: Boolean
}
