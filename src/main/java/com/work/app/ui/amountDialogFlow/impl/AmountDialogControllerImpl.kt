/*
 * Keeps the dialog's contract in one MutableStateFlow, exposed read-only as dialogState; null
 * means no contract, and hideAmountDialog resets to null.
 */
package com.work.app.ui.amountDialogFlow.impl

import com.work.app.ui.amountDialogFlow.AmountDialogContract
import com.work.app.ui.amountDialogFlow.AmountDialogController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class AmountDialogControllerImpl : AmountDialogController {
    internal val contractState = MutableStateFlow<AmountDialogContract?>(null)
    override val dialogState: StateFlow<AmountDialogContract?> = contractState

    override fun hideAmountDialog() {
        contractState.update { null }
    }
}
