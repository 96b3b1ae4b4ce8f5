package com.work.app.ui.networkViewerFlow.domain.model

sealed class SelectionState {
    data object Disabled : SelectionState()
    /**
     * Elements hold domain names when unfiltered and request data ids under a search.
     */
    data class Enabled(
        val elements: Set<String>,
    ) : SelectionState()
}
