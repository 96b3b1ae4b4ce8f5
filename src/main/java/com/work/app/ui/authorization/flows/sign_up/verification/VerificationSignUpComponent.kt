/*
 * Contract between the sign-up verification screen and its logic: the UI reads state and digits,
 * pushes input through the setters and calls submitCode or resendCode, and events arrive through
 * the event flow.
 */
package com.work.app.ui.authorization.flows.sign_up.verification

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.authorization.utils.EventFullComponent
import com.work.app.ui.authorization.utils.SmsProblemsOwner
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface VerificationSignUpComponent :
    StateFullComponent<VerificationSignUpComponentState>,
    EventFullComponent<VerificationSignUpEvent>,
    SmsProblemsOwner {
    val phoneNumber: String

    fun updateInput(value: String)

    fun setEnteredCode(code: String)

    fun setDigit(index: Int, symbol: String)

    /**
     * Cells for separate-digit input, each entry holding one symbol.
     */
    val digits: SnapshotStateList<String>

    fun isLoading(): Boolean

    fun setError(value: TextWrapper)

    fun setTimerFinished(value: Boolean)

    fun setLoading(value: Boolean)

    fun resendCode()

    fun submitCode()

    fun fillDigits(code: String)

    fun isTimerFinished(): Boolean
}
