package com.work.app.uiCoreCompose.components.error.util

import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

/**
 * Runs block on a fresh builder, so each call gets a new errorId.
 */
fun buildErrorUiState(block: ErrorUiStateBuilder.() -> Unit): ErrorUiState {
    return ErrorUiStateBuilder().apply(block).build()
}
