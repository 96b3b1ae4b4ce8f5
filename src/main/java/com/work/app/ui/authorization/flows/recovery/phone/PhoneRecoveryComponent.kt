/*
 * Contract for the phone recovery screen: it exposes a PhoneRecoveryComponentState through
 * StateFullComponent, an optional phone dialog child, and callbacks for birthday entry,
 * submitting, sending a code and going back.
 */
package com.work.app.ui.authorization.flows.recovery.phone

import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface PhoneRecoveryComponent : StateFullComponent<PhoneRecoveryComponentState> {

    /**
     * Nullable, so callers must handle the case where no dialog child exists.
     */
    val phoneDialog: RealPhoneDialogComponent?

    fun onBirthdayChanged(birthday: String)
    fun onBirthdayFieldClicked()
    /**
     * Takes a nullable timestamp, so implementations must accept null.
     */
    fun onBirthdayDateSelected(date: Long?)
    fun setPhoneDialogVisible(shown: Boolean)

    fun onSubmitClicked()
    fun onSendCodeClicked()
    fun togglePhoneDialog()
    fun onBackPressed()

}
