/*
 * Fixed AmountContract for previews. The text field starts with "123", the UI state holds
 * PreviewObjects.amountState, and clear and submit do nothing.
 */
package com.work.app.uiCoreCompose.components.amount.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.uiCoreCompose.components.amount.AmountContract
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.preview.PreviewObjects

// ==================== КОНТРАКТ ====================
class PreviewAmountContract : AmountContract {
    override val amountFieldState: TextFieldState = TextFieldState("123")

    /**
     * Nothing here ever writes to this state, so a preview always shows the same amount.
     */
    override val uiState: State<AmountUiState> = mutableStateOf<AmountUiState>(
        PreviewObjects.amountState
    )

    override fun onClear() { }
    override fun onSubmit() { }
}
