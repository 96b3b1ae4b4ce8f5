/*
 * Search status: not searching, no matches, or a count of matches found.
 */
package com.work.app.ui.filesFlow.model

sealed class SearchUiState {

    data object NoSearching : SearchUiState()

    data object NothingFound : SearchUiState()

    data class Found(
        val count: Int,
    ) : SearchUiState()
}
