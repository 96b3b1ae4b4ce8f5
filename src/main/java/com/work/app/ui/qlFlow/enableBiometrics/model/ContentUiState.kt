/*
 * Immutable state the dialog renders: dismissability and enable-button state.
 */
package com.work.app.ui.qlFlow.enableBiometrics.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val isCancellable: Boolean,
    val enableButtonUIState: ButtonUIState
)
