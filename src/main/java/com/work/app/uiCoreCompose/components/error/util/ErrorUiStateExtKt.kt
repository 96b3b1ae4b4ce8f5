/*
 * Wraps an ErrorUiState in an ErrorCDR by passing the state itself.
 */
package com.work.app.uiCoreCompose.components.error.util

import com.work.app.uiCoreCompose.components.error.model.ErrorCDR
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

fun ErrorUiState.toErrorCDR(): ErrorCDR = ErrorCDR(this)
