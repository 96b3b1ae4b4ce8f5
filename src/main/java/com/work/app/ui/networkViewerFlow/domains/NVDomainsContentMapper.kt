/*
 * Turns a search query, recorded network traffic and the selection state into the items and
 * toolbar flags that the domains screen draws.
 */
package com.work.app.ui.networkViewerFlow.domains

import com.work.app.model.NetworkTraffic
import com.work.app.ui.networkViewerFlow.domains.model.ContentUiState
import com.work.app.ui.networkViewerFlow.domains.model.SelectionState

internal interface NVDomainsContentMapper {
    fun buildUiState(
        query: String,
        networkTraffic: NetworkTraffic,
        selectionState: SelectionState
    ): ContentUiState
}
