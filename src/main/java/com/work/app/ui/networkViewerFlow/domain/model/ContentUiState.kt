package com.work.app.ui.networkViewerFlow.domain.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Screen state: list rows of mixed item types plus toolbar visibility flags.
 */
data class ContentUiState(
    val items: ArrayList<FlexibleComposeItem>,
    val toolbar: Toolbar
) {
    data class Toolbar(
        val isClearVisible: Boolean,
        val isShareVisible: Boolean,
        val isUnderSelection: Boolean,
        val isSelectAllVisible: Boolean,
    )
}
