/*
 * Holds whether the edited link can be deleted and the save button's state.
 */
package com.work.app.ui.linkEditFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val canDelete: Boolean,
    val saveButtonUiState: ButtonUIState,
)
