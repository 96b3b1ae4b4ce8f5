/*
 * The dialog's two steps: Step1 shows the formatted default amount, Step2 holds the amount-editing
 * contract.
 */
package com.work.app.ui.fastBetConfigureFlow.model

import com.work.app.ui.amountDialogFlow.impl.AmountDialogContractImpl

internal sealed class ContentUiState {
    data class Step1(val defaultFastBet: String) : ContentUiState()
    data class Step2(val amountDialogContract: AmountDialogContractImpl) : ContentUiState()
}
