/*
 * Declares a code-entry field unit that exposes one-shot field events, a combined UI state stream
 * and the mutable cell text holder it renders.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.code

import com.work.app.uiCoreCompose.components.inputNew.TextFieldEvent
import com.work.app.uiCoreCompose.components.inputNew.TextFieldUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CodeTextFieldContract : TextFieldUnit {
    fun events(): Flow<TextFieldEvent>

    fun uiState(): StateFlow<CodeTextFieldUIState>

    fun getTextState(): CodeTextFieldState
}
