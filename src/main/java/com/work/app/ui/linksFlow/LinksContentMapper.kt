package com.work.app.ui.linksFlow

import com.work.app.model.LinkModel
import com.work.app.ui.linksFlow.model.ContentUiState

interface LinksContentMapper {

    /**
     * Combines links, prefixes, the active filter prefix and an optional hint into screen state.
     */
    fun buildContent(
        links: List<LinkModel>,
        availabledPrefixes: List<String>,
        filterPrefix: String,
        filterHint: String?,
    ): ContentUiState
}
