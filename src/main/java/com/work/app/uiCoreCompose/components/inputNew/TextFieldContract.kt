/*
 * Controller contract for a text field: UI state as a StateFlow, events as a Flow, the editable
 * TextFieldState, and calls to set text, cursor colour and a delayed focus.
 */
package com.work.app.uiCoreCompose.components.inputNew

import androidx.compose.foundation.text.input.TextFieldState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface TextFieldContract: TextFieldUnit {
    val uiState: StateFlow<TextFieldUIState>
    val events: Flow<TextFieldEvent>
    val state: TextFieldState
    fun setText(text: String)
    fun setCursorColor(color: Long)
    fun sendFocusEvent(delayMillis: Long)
}
