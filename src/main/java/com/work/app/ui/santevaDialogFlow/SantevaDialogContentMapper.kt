/*
 * Turns a set of link strings into the dialog's content state.
 */
package com.work.app.ui.santevaDialogFlow

import com.work.app.ui.santevaDialogFlow.model.ContentUiState

internal interface SantevaDialogContentMapper {
    fun map(links: Set<String>): ContentUiState
}
