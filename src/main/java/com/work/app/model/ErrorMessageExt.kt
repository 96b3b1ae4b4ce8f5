/*
 * Converts an ErrorMessage into a dialog route: its title and message become the title and
 * subtitle of an error UI state, which is wrapped in ErrorCDR.
 */
package com.work.app.model

import com.work.app.uiCoreCompose.components.error.model.ErrorCDR
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

fun ErrorMessage.toCDR(): ComposeDialogRoute {
	val errorMessage = this
	return buildErrorUiState {
		title = errorMessage.title
		subtitle = errorMessage.message
	}.let { errorUiState ->
		ErrorCDR(errorUiState)
	}
}
