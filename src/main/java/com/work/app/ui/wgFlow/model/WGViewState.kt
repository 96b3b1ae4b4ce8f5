/*
 * Models screen state: loading, unauthorized, success carrying content, or error carrying an error
 * UI state.
 */
package com.work.app.ui.wgFlow.model

import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

sealed class WGViewState {
    data object Loading : WGViewState()
    data object Unauthorized : WGViewState()
    data class Success(val content: WGContent) : WGViewState()
    data class Error(val viewState: ErrorUiState) : WGViewState()
}
