/*
 * Models the content area as exactly one of three states: loading, a list of ready-to-render
 * items, or an error description.
 */
package com.work.app.ui.lineFlow.model

import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

sealed class ContentUiState {

    data object Loading : ContentUiState()

    data class Success(
        val contentItems: List<FlexibleComposeItem>
    ) : ContentUiState()

    data class Error(
        val errorUiState: ErrorUiState
    ) : ContentUiState()
}
