/*
 * Groups two lists of flexible compose items, one for filters and one for content.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val filterItems: List<FlexibleComposeItem>,
    val contentItems: List<FlexibleComposeItem>,
)
