package com.work.app.ui.deepLinksExampleFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * The items sit in a mutable list, so they can change without copying the state.
 */
data class ContentUiState(
    val items: MutableList<FlexibleComposeItem>,
)
