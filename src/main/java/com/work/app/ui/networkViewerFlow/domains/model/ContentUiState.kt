package com.work.app.ui.networkViewerFlow.domains.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * State for the traffic list screen; the toolbar flags decide which actions are shown.
 */
internal data class ContentUiState(
    val items: ArrayList<FlexibleComposeItem>,
    val toolbar: Toolbar,
    val hasQuery: Boolean,
    val isSearchVisible: Boolean,
) {
    data class Toolbar(
        val isClearVisible: Boolean,
        val isShareVisible: Boolean,
        val isUnderSelection: Boolean,
        val isSelectAllVisible: Boolean,
    )
}
