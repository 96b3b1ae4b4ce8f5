/*
 * Declares the step that turns captured traffic, a host name and the current selection into the
 * content state the domain screen draws.
 */
package com.work.app.ui.networkViewerFlow.domain

import com.work.app.model.NetworkTraffic
import com.work.app.ui.networkViewerFlow.domain.model.ContentUiState
import com.work.app.ui.networkViewerFlow.domain.model.SelectionState

interface NVDomainContentMapper {
    fun createUiState(
        domain: String,
        networkTraffic: NetworkTraffic,
        selectionState: SelectionState
    ): ContentUiState
}
