package com.work.app.uiCoreCompose.components.error.util

import com.work.app.model.ErrorMessage
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

/**
 * Runs block on a fresh builder, so each call gets a new errorId.
 */
fun buildErrorUiState(block: ErrorUiStateBuilder.() -> Unit): ErrorUiState {
    return ErrorUiStateBuilder().apply(block).build()
}

/**
 * An ErrorMessage as a state: its title and message, as ErrorMessage.toCDR shows them.
 */
fun buildErrorUiState(errorMessage: ErrorMessage): ErrorUiState = buildErrorUiState {
    title = errorMessage.title
    subtitle = errorMessage.message
}
