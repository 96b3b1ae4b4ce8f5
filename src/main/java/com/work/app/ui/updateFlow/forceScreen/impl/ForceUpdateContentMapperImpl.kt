/*
 * Builds the screen's content model, putting in a resource message when no usable description is
 * given and passing the progress state through unchanged.
 */
package com.work.app.ui.updateFlow.forceScreen.impl

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateContentMapper
import com.work.app.ui.updateFlow.forceScreen.model.ContentUiState

class ForceUpdateContentMapperImpl() :
    ForceUpdateContentMapper {

    override fun createContent(
        description: String?,
        progressUiState: ProgressUiState
    ): ContentUiState {
        return ContentUiState(
            description = if (description.isNullOrBlank()) {
                // Blank counts as missing too, so both null and "   " show the default resource
                // message.
                R.string.force_update_message.toTextWrapper()
            } else description.toTextWrapper(),
            progressUiState = progressUiState,
        )
    }
}
