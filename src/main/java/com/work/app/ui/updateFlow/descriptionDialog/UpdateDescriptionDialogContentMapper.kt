/*
 * Declares how an update dialog model and a progress state are combined into the single
 * ContentUiState the dialog renders.
 */
package com.work.app.ui.updateFlow.descriptionDialog

import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.descriptionDialog.model.ContentUiState
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionDialogModel

interface UpdateDescriptionDialogContentMapper {

    fun map(model: UpdateDescriptionDialogModel, progressUiState: ProgressUiState): ContentUiState
}
