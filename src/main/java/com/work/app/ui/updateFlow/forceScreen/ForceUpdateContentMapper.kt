/*
 * Builds the force-update screen content from a nullable description and the current progress
 * state.
 */
package com.work.app.ui.updateFlow.forceScreen

import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.ui.updateFlow.forceScreen.model.ContentUiState

fun interface ForceUpdateContentMapper {
    fun createContent(
        description: String?,
        progressUiState: ProgressUiState
    ): ContentUiState
}
