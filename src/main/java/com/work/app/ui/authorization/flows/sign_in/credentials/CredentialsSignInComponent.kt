package com.work.app.ui.authorization.flows.sign_in.credentials

import com.work.app.ui.authorization.shared_components.phone_dialog.RealPhoneDialogComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

/**
 * Exposes CredentialsSignInState; login is a plain String, while phone and password use
 * TextFieldState.
 */
interface CredentialsSignInComponent : StateFullComponent<CredentialsSignInState> {
    val phoneDialog: RealPhoneDialogComponent
    fun onPhoneSheetClick()

    fun onErrorSheetDismiss()

    fun onLoginChanged(login: String)

    fun onPasswordVisibilityToggle()

    fun onForgotPasswordClick()

    fun setSavePasswordEnabled(enabled: Boolean)

    /**
     * SignInType has exactly two values, so toggling always switches between phone and login.
     */
    fun onToggleSignInType()

    fun onCountryClick()

    fun onSubmitClick()

    fun onBackClick()
}
