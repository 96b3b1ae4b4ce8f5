/*
 * Holds whether the dialog can be cancelled and the states of its done and skip buttons.
 */
package com.work.app.ui.setPasswordDialogFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val isCancellable: Boolean,
    val doneButtonUIState: ButtonUIState,
    val skipButtonUiState: ButtonUIState,
)
