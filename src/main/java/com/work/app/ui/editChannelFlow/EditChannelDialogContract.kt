/*
 * Defines what EditChannelDialog needs: the state it renders, a stream of close results, a
 * text-field contract, and close and ok actions.
 */
package com.work.app.ui.editChannelFlow

import com.work.app.model.OnClosedWith
import com.work.app.ui.editChannelFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface EditChannelDialogContract {
    /**
     * Its isCancellable flag decides whether the user can hide the sheet.
     */
    val uiState: StateFlow<ContentUiState>
    val closeEvents: Flow<OnClosedWith>
    val textFieldContract: TextFieldContractImpl
    fun close()
    fun ok()
}
