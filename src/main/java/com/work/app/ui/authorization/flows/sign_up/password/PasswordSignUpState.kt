/*
 * Immutable snapshot of the password sign-up screen; the text field state itself is mutable and
 * shared across copies.
 */
package com.work.app.ui.authorization.flows.sign_up.password

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.model.textWrapper.TextWrapper

data class PasswordSignUpState(
    val passwordState: TextFieldState,
    val isLoading: Boolean,
    val passwordError: TextWrapper,
    val isPasswordVisible: Boolean,
) {
    companion object
}
