/*
 * Holds the list of flexible compose items that a search matches screen renders.
 */
package com.work.app.ui.searchMatchesFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val items: List<FlexibleComposeItem>
)
