/*
 * Pairs the filter row items with the main content items, both as flexible composable entries.
 */
package com.work.app.ui.notificationsFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val filterItems: List<FlexibleComposeItem>,
    val contentItems: List<FlexibleComposeItem>,
)
