package com.work.app.handler

import com.work.app.uiCoreCompose.components.error.model.ErrorCDR
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState

/**
 * Wraps this handler's ErrorMessage (its title and message) in an ErrorCDR built by buildErrorUiState.
 */
fun ErrorMessageHandler.toErrorCdr(throwable: Throwable): ErrorCDR {
    val message = toErrorMessage(throwable)
    return ErrorCDR(buildErrorUiState { title = message.title; subtitle = message.message })
}
