/*
 * Content is either Success, carrying the query, entries and search status, or Empty, whose search
 * status is always NoSearching.
 */
package com.work.app.ui.filesFlow.model

sealed class ContentUiState {
    abstract val searchUiState: SearchUiState

    data class Success(
        val query: String,
        val entries: Entries,
        override val searchUiState: SearchUiState
    ) : ContentUiState()

    data object Empty : ContentUiState() {
        override val searchUiState = SearchUiState.NoSearching
    }
}
