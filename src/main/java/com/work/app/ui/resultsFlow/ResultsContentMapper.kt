/*
 * Turns results outcomes into UiState values of ContentUiState: loading, error from a Throwable,
 * empty success, or success from the current sport plus its sport list.
 */
package com.work.app.ui.resultsFlow

import com.work.api.model.Sport
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.uiState.UiState

interface ResultsContentMapper {
    fun toEmptySuccess(): UiState.Success<ContentUiState>
    fun toError(ex: Throwable): UiState.Error<ContentUiState>

    fun toSuccess(
        currentSport: Sport,
        models: List<Sport>,
    ): UiState.Success<ContentUiState>

    fun toLoading(): UiState.Loading<ContentUiState>
}
