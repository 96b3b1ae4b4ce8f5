/*
 * Declares what the link edit dialog's UI relies on: observable content, a stream of close events,
 * two text inputs, and submit and close actions.
 */
package com.work.app.ui.linkEditFlow

import com.work.app.model.OnClosedWith
import com.work.app.ui.linkEditFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface LinkEditDialogContract {
    /**
     * Being a StateFlow, it always holds a current value the UI can render.
     */
    val contentState: StateFlow<ContentUiState>
    val closedEvents: Flow<OnClosedWith>
    val firstInput: TextFieldContractImpl
    val secondInput: TextFieldContractImpl

    fun submit()

    fun close()
}
