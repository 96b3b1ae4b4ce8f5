/*
 * Models the four states of the live content area: loading, a list of sports to show, an error
 * that wraps an ErrorUiState, or empty.
 */
package com.work.app.ui.liveFlow.model

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

sealed class ContentUiState {

    data object Loading : ContentUiState() {
        override fun toString() = "Loading"
    }

    data class Success(
        val sports: List<Sport>,
    ) : ContentUiState()

    data class Error(val errorUiState: ErrorUiState) : ContentUiState()

    data object Empty : ContentUiState() {
        override fun toString() = "Empty"
    }
}
