/*
 * Groups the description text, an optional description URL and the progress state into one
 * immutable value.
 */
package com.work.app.ui.updateFlow.descriptionDialog.model

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.updateFlow.common.model.ProgressUiState

data class ContentUiState(
    val descriptionTW: TextWrapper,
    val descriptionUrl: String?,
    val progressUiState: ProgressUiState,
)
