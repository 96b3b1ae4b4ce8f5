/*
 * Declares what the santeva dialog reads and calls: a nullable content state, close events that
 * SantevaDialog turns into hiding the sheet, and close, link and action handlers.
 */
package com.work.app.ui.santevaDialogFlow

import com.work.app.model.OnClosedWith
import com.work.app.ui.santevaDialogFlow.model.ContentUiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal interface SantevaDialogContract {
    val contentState: StateFlow<ContentUiState?>
    val events: SharedFlow<OnClosedWith>

    fun close()
    fun onLinkClicked(link: String)
    fun onActionClicked(action: String)
}
