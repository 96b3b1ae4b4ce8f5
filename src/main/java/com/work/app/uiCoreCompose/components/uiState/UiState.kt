/*
 * Models a screen's state as one of five cases; each case but Success may carry optional data,
 * while Error also requires an ErrorUiState.
 */
package com.work.app.uiCoreCompose.components.uiState

import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

sealed interface UiState<T> {
    data class Loading<T>(val data: T? = null) : UiState<T>
    data class Success<T>(val data: T) : UiState<T>
    data class Empty<T>(val data: T? = null) : UiState<T>

   data class Error<T>(val data: T? = null, val errorUiState: ErrorUiState) : UiState<T>{
       constructor(errorUiState: ErrorUiState) : this(null, errorUiState)
   }

    data class Unauthorized<T>(val data: T? = null) : UiState<T>
}
