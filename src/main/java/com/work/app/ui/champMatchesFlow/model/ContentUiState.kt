/*
 * Snapshot of list content; the stake handler scrolls within contentItems, not filterItems.
 */
package com.work.app.ui.champMatchesFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val filterItems: List<FlexibleComposeItem>,
    val contentItems: List<FlexibleComposeItem>,
    val champComment: String
)
