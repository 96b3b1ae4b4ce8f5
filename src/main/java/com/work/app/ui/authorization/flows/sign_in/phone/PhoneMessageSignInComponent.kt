/*
 * Declares the phone-code sign-in contract, exposing PhoneMessageSignInState, an optional phone
 * dialog child and callbacks for code sending and switching flows.
 */
package com.work.app.ui.authorization.flows.sign_in.phone

import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface PhoneMessageSignInComponent : StateFullComponent<PhoneMessageSignInState> {
    val phoneDialog: RealPhoneDialogComponent?

    fun clearPhone()

    fun togglePhoneDialog()

    fun onSendCodeClick()

    fun openCredentialsSignIn()

    fun openSignUp()

    fun afterSendFinished(isEnable: Boolean)

    fun isSendingCode(): Boolean
}
