/*
 * Holds what the match type dialog shows: three checked flags, the save button state and whether
 * it can be cancelled, which defaults to true.
 */
package com.work.app.ui.guideMatchTypeFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val isCancellable: Boolean = true,
    val isMatchTypeModernChecked: Boolean,
    val isMatchTypeClassicChecked: Boolean,
    val isMatchTypeCompactChecked: Boolean,
    val saveButtonUiState: ButtonUIState,
)
