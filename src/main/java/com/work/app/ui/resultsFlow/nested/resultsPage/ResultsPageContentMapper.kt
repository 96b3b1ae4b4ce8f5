/*
 * Being a fun interface, it can be implemented by a lambda that turns a Resource2 of date-grouped
 * matches, an error text and a refresh flag into the page UiState.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage

import com.work.app.model.Resource2
import com.work.app.ui.resultsFlow.nested.resultsPage.model.ContentUiState
import com.work.app.ui.resultsFlow.nested.resultsPage.model.MatchesByDate
import com.work.app.uiCoreCompose.components.uiState.UiState

fun interface ResultsPageContentMapper {

    fun mapContent(
        resource: Resource2<MatchesByDate>,
        errorMessage: String,
        isRefreshing: Boolean
    ): UiState<ContentUiState>
}
