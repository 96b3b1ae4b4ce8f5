package com.work.app.ui.linksFlow

import com.work.app.model.LinkModel
import com.work.app.ui.linksFlow.model.ContentUiState

interface LinksContentMapper {

    /**
     * Combines the local links, the remote links, the filter and the id of a link shown as an error
     * into screen state.
     */
    fun buildContent(
        local: List<LinkModel>,
        remote: List<String>,
        filter: String,
        linkIdWithError: String?,
    ): ContentUiState
}
