/*
 * Describes what an amount input gives its UI: editable field state, observable UI state, and
 * submit and clear actions.
 */
package com.work.app.uiCoreCompose.components.amount

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState

interface AmountContract {
    val amountFieldState: TextFieldState
    val uiState: State<AmountUiState>
    fun onSubmit()
    fun onClear()
}
