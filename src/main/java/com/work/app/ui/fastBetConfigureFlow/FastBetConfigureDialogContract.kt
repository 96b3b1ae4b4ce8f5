/*
 * Contract for a two-step fast bet setup dialog: observable step state, step switching, and
 * turning fast bet on.
 */
package com.work.app.ui.fastBetConfigureFlow

import com.work.app.ui.fastBetConfigureFlow.model.ContentUiState
import kotlinx.coroutines.flow.StateFlow

internal interface FastBetConfigureDialogContract {
    val uiState: StateFlow<ContentUiState>

    fun openAmountStep()
    fun enableFastBet()
    fun resetToStep1()
}
