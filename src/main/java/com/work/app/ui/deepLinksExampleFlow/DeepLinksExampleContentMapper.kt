/*
 * Contract for the deep-link examples screen content: the item list, the UI state for a search
 * query with applied keywords, and the display format.
 */
package com.work.app.ui.deepLinksExampleFlow

import com.work.app.ui.deepLinksExampleFlow.model.ContentUiState
import com.work.app.ui.deepLinksExampleFlow.model.DisplayFormatDeepLinksData

internal interface DeepLinksExampleContentMapper {

    fun buildItems(): List<String>

    fun buildContentState(
        query: String,
        appliedKeyWords: Set<String>
    ): ContentUiState

    fun getDisplayFormat(): DisplayFormatDeepLinksData

}
