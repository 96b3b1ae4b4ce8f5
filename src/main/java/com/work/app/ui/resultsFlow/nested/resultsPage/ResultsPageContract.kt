/*
 * The results page contract offers StateFlows for content, loading and a nullable selected time,
 * plus onRefresh, onMatchClick, ActionListener callbacks and an unauthorized contract.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage

import com.work.api.model.Match
import com.work.app.ui.resultsFlow.nested.resultsPage.model.ContentUiState
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface ResultsPageContract : ActionListener {
    fun onRefresh()
    fun onMatchClick(match: Match)
    /**
     * A StateFlow always holds a value, so readers get the latest state at once.
     */
    val contentState: StateFlow<UiState<ContentUiState>>
    val isLoadingFlow: StateFlow<Boolean>
    val unauthorizedContract: UnauthorizedContract
    val selectedTimeFlow: StateFlow<Long?>
}
