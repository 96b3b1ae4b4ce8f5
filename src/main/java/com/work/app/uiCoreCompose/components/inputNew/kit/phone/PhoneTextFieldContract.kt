/*
 * Describes a phone input as seen by the UI: a state flow of the rendered phone state, a stream of
 * one-off field events, and the Compose TextFieldState that the field edits.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.phone

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.uiCoreCompose.components.inputNew.TextFieldUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PhoneTextFieldContract : TextFieldUnit {

    val uiState: StateFlow<PhoneTextFieldUIState>

    /**
     * Carries single events such as a focus request, kept apart from the state.
     */
    fun events(): Flow<TextFieldEvent>

    fun textFieldState(): TextFieldState
}
