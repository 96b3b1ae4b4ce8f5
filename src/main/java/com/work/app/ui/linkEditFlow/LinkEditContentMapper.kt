/*
 * Turns one link, together with the full list of links, into content UI state.
 */
package com.work.app.ui.linkEditFlow

import com.work.app.model.LinkModel
import com.work.app.ui.linkEditFlow.model.ContentUiState

internal interface LinkEditContentMapper {

    fun map(link: LinkModel, links: List<LinkModel>): ContentUiState
}
