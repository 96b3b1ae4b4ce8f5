/*
 * Builds the dialog's content state from whether the dialog may be cancelled.
 */
package com.work.app.ui.editChannelFlow

import com.work.app.ui.editChannelFlow.model.ContentUiState

interface EditChannelDialogContentMapper {
    fun createContentState(isCancellable: Boolean): ContentUiState
}
