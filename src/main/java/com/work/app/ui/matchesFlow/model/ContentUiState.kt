/*
 * Holds two separate lists of flexible compose items, filter entries and content entries.
 */
package com.work.app.ui.matchesFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val filterItems: List<FlexibleComposeItem>,
    val contentItems: List<FlexibleComposeItem>,
)
