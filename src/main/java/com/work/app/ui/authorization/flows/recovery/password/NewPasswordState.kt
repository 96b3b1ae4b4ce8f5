/*
 * Snapshot rendered by NewPasswordUi; copy() keeps the same TextFieldState reference, so typed
 * text survives state updates.
 */
package com.work.app.ui.authorization.flows.recovery.password

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.model.textWrapper.TextWrapper

data class NewPasswordState(
    val passwordState: TextFieldState,
    val isPasswordVisible: Boolean,
    val passwordError: TextWrapper,
    val isLoading: Boolean,
) {
    companion object
}
