/*
 * Dialog state: cancellable by default, plus the pass-again button's state.
 */
package com.work.app.ui.passAgainFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
  val isCancellable: Boolean = true,
  val passAgainButtonUiState: ButtonUIState
)
