/*
 * Holds whether the dialog can be dismissed and how its OK button renders.
 */
package com.work.app.ui.editChannelFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val isCancellable: Boolean,
    val okButtonUiState: ButtonUIState
)
