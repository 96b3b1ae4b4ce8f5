/*
 * Holds the match count together with the flexible compose items to render.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val matchesCount: Int,
    val items: List<FlexibleComposeItem>,
)
