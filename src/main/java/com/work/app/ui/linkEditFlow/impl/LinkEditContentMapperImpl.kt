/*
 * Builds the edit dialog's content state: deletion is offered only when the edited link is already
 * in the given list, and the save button always shows the save string.
 */
package com.work.app.ui.linkEditFlow.impl

import com.olimp.app.R
import com.work.app.model.LinkModel
import com.work.app.ui.linkEditFlow.LinkEditContentMapper
import com.work.app.ui.linkEditFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId

class LinkEditContentMapperImpl : LinkEditContentMapper {

    override fun map(linkModel: LinkModel, allModels: List<LinkModel>): ContentUiState {
        // Matches by id alone, so an edited copy still counts, while an empty list gives false.
        val isContainsCurrentModel = allModels.firstOrNull { it.id == linkModel.id } != null
        return ContentUiState(
            canDelete = isContainsCurrentModel,
            saveButtonUiState = fromResId(R.string.save)
        )
    }
}
