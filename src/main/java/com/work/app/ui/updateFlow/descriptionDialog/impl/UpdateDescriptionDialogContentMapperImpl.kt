/*
 * Builds the dialog's content state from the update model and current progress, falling back to a
 * default message when the description is blank.
 */
package com.work.app.ui.updateFlow.descriptionDialog.impl

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContentMapper
import com.work.app.ui.updateFlow.descriptionDialog.model.ContentUiState
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionDialogModel

class UpdateDescriptionDialogContentMapperImpl : UpdateDescriptionDialogContentMapper {

    override fun map(
        model: UpdateDescriptionDialogModel,
        progressUiState: ProgressUiState
    ): ContentUiState {
        // A null or blank description such as "  " becomes dialog_update_description_message, and
        // a blank URL becomes null, so callers need only check the URL for null.
        return ContentUiState(
            descriptionTW = (model.descriptionText?.takeIf { it.isNotBlank() })?.toTextWrapper()
                ?: R.string.dialog_update_description_message.toTextWrapper(),
            descriptionUrl = model.descriptionUrl?.takeIf { it.isNotBlank() },
            progressUiState = progressUiState
        )
    }
}
