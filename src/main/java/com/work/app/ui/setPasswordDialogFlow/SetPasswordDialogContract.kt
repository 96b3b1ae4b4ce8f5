/*
 * Declares what a set-password dialog exposes: its current content state, a stream of close
 * results, a text field, attempt reporting by type, and separate handlers for confirm, cancel and
 * dismiss.
 */
package com.work.app.ui.setPasswordDialogFlow

import com.work.app.model.OnClosedWith
import com.work.app.report.event.auth_new.SetPasswordAttemptEvent
import com.work.app.ui.setPasswordDialogFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SetPasswordDialogContract {
    val uiState: StateFlow<ContentUiState>
    val closedEvents: Flow<OnClosedWith>
    val textField: TextFieldContractImpl

    fun reportAttempt(type: SetPasswordAttemptEvent.Type)

    fun onConfirm()

    fun onCancel()

    fun onDismiss()
}
