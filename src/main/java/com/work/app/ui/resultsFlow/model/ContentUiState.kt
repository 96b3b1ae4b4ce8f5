/*
 * Results flow state: pages pairing an index with a Sport, the sport items, and the current page.
 */
package com.work.app.ui.resultsFlow.model

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val pages: List<Page>,
    val sportItems: List<FlexibleComposeItem>,
    val currentPage: Page,
) {

    data class Page(
        val index: Int,
        val sport: Sport
    )
}
