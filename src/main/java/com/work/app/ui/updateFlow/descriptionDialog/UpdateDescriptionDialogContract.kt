/*
 * Defines what the update description dialog's UI depends on: a state to render, a flow of close
 * outcomes, and callbacks for updating, showing, link clicks and dismissal.
 */
package com.work.app.ui.updateFlow.descriptionDialog

import com.work.app.model.OnClosedWith
import com.work.app.report.event.update.CloseUpdateDialogEvent
import com.work.app.ui.updateFlow.descriptionDialog.model.ContentUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface UpdateDescriptionDialogContract {

    val uiState: StateFlow<ContentUiState>

    val closedEvents: Flow<OnClosedWith>

    fun update()

    fun onShown()

    fun onLinkClick(link: String)

    fun onDismiss(type: CloseUpdateDialogEvent.Type)
}
