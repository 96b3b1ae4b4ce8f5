package com.work.app.ui.authorization.flows.sign_in.phone

import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface PhoneMessageSignInComponent : StateFullComponent<PhoneMessageSignInState> {
    val phoneDialog: RealPhoneDialogComponent
    /**
     * A separate property from PhoneMessageSignInState.isCodeSelectionAvailable; neither is tied
     * to the other here.
     */
    val isCodeSelectionAvailable: Boolean
    fun onPhoneSheetClick()

    fun onBackClick()

    fun onSendCodeClick()

    fun onCountryClick()

    /**
     * Takes an explicit value, unlike the parameterless onPhoneSheetClick.
     */
    fun setPhoneSheetEnabled(value: Boolean)
    fun onCaptchaResult()
}
