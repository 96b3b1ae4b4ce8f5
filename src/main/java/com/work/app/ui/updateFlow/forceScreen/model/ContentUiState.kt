/*
 * Holds what the force update content shows: a description text and a progress state.
 */
package com.work.app.ui.updateFlow.forceScreen.model

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.updateFlow.common.model.ProgressUiState

data class ContentUiState(
    val description: TextWrapper,
    val progressUiState: ProgressUiState
)
