/*
 * Holds the filter row items and the main content items as two separate lists for the live matches
 * page.
 */
package com.work.app.ui.liveFlow.nested.liveMatchesPage.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val filterItems: List<FlexibleComposeItem>,
    val contentItems: List<FlexibleComposeItem>,
)
