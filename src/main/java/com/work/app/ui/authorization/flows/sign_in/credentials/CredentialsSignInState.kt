/*
 * Holds the credentials sign-in screen state, grouping phone, login and password inputs, each with
 * its own error, alongside sheet, loading and save-password flags.
 */
package com.work.app.ui.authorization.flows.sign_in.credentials

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.model.CountryInfo
import com.work.app.model.textWrapper.TextWrapper

/**
 * Phone and password are Compose TextFieldState holders while login is a plain String; copy()
 * passes the same holders along.
 */
data class CredentialsSignInState(
    val signInType: SignInType,

    val phoneTextState: TextFieldState,
    val phoneError: TextWrapper,
    val isPhoneFormatterEnabled: Boolean,
    val countryInfo: CountryInfo,
    val canToggleCountrySheet: Boolean,

    val login: String,
    val loginError: TextWrapper,

    val passwordState: TextFieldState,
    val isPasswordVisible: Boolean,
    val passwordError: TextWrapper,

    val needSavePassword: Boolean,

    val isPhoneSheetEnabled: Boolean,
    val isLoading: Boolean,
    val isErrorSheetEnabled: Boolean
) {
    /**
     * Empty companion so extension members can be attached to CredentialsSignInState.Companion.
     */
    companion object
}
