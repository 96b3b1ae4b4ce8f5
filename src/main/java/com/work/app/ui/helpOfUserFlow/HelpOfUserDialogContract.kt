/*
 * Links the help dialog to its state holder: uiState feeds the content, onAction gets button
 * links, and observeClosed carries close results.
 */
package com.work.app.ui.helpOfUserFlow

import com.work.app.model.OnClosedWith
import com.work.app.ui.helpOfUserFlow.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface HelpOfUserDialogContract {

    val uiState: StateFlow<ContentUiState>

    fun onAction(action: String)

    fun observeClosed(): Flow<OnClosedWith>

    fun close()
}
