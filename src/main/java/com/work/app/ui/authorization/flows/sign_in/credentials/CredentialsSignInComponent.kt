/*
 * Declares the credentials sign-in screen contract: state comes through StateFullComponent as
 * CredentialsSignInState, and each user action is a separate callback.
 */
package com.work.app.ui.authorization.flows.sign_in.credentials

import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface CredentialsSignInComponent : StateFullComponent<CredentialsSignInState> {
    /**
     * Nullable, so callers must handle there being no phone dialog child.
     */
    val phoneDialog: RealPhoneDialogComponent?

    fun clearPhone()

    fun togglePhoneSheet()

    fun updateLogin(value: String)

    fun togglePasswordVisibility()

    fun onPasswordRecovery()

    fun setNeedSavePassword(value: Boolean)

    fun toggleLoginType()

    fun onMessageSignIn()

    fun onSignIn()

    fun onSignUp()
}
