/*
 * Contract for the recovery code screen. It exposes state and one-shot events through the
 * inherited component interfaces, along with the phone number and the per-digit entries. Its
 * setters update input, errors, resend and SMS-problem flags, and submitCode checks the input and
 * hands it on.
 */
package com.work.app.ui.authorization.flows.recovery.verification

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.authorization.utils.EventFullComponent
import com.work.app.ui.authorization.utils.SmsProblemsOwner
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface VerificationRecoveryComponent :
    EventFullComponent<VerificationRecoveryEvent>,
    StateFullComponent<VerificationRecoveryComponentState>,
    SmsProblemsOwner{

    val phoneNumber: String

    fun setCodeInput(value: String)

    fun setCodeValue(code: String)

    fun setDigit(index: Int, symbol: String)

    fun isCodeValid(): Boolean

    fun setErrorText(value: TextWrapper)

    fun setResendEnabled(value: Boolean)

    fun setSmsProblemsShown(value: Boolean)

    fun onResendClicked()

    fun submitCode()

    fun fillDigits(code: String)

    val codeDigits: SnapshotStateList<String>
}
