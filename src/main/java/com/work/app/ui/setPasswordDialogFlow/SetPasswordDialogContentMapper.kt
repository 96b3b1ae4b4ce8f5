/*
 * Builds the dialog's content state from whether it is cancellable.
 */
package com.work.app.ui.setPasswordDialogFlow

import com.work.app.ui.setPasswordDialogFlow.model.ContentUiState

interface SetPasswordDialogContentMapper {
    fun mapContent(cancellable: Boolean): ContentUiState
}
