/*
 * Content area states, from logged-out through loading placeholders and errors to a sorted sport
 * list; Empty means a successful result with no available matches.
 */
package com.work.app.ui.favouritesFlow.model

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

sealed class ContentUiState {
    data object Unauthorized : ContentUiState()

    data object Empty : ContentUiState()

    data class Loading(
        val filterItems: List<FlexibleComposeItem>,
        val contentItems: List<FlexibleComposeItem>
    ) : ContentUiState()

    data class Error(val errorUiState: ErrorUiState) : ContentUiState()

    data class Success(val sports: List<Sport>) : ContentUiState()
}
