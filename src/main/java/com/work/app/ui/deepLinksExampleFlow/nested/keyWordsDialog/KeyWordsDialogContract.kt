/*
 * Links the key words dialog to its logic: the UI reads uiState and closedEvents, and sends key
 * word clicks, clear and close requests back.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog

import com.work.app.model.OnClosedWith
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface KeyWordsDialogContract {
    fun close()
    val closedEvents: Flow<OnClosedWith>
    val uiState: StateFlow<ContentUiState>
    fun onKeyWordClicked(keyWord: String)
    fun onClearClicked()
}
