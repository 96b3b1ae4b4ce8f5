/*
 * Maps the view model's UIState and raw progress to what the dialog shows. It uses the creator's
 * fixed states for initialization, completion and error, or builds a fresh state for LOADING.
 */
package com.work.app.ui.shareBetFlow

internal inline fun ShareBetDialogViewModel.viewState(
    currentUiState: UIState,
    progress: Int,
): ShareBetDialogViewState =
    viewStateCreator.run {
        when (currentUiState) {
            UIState.INITIALIZATION -> initialState
            UIState.LOADING ->
                progress
                    .let {
                        // Clamps progress into 0..100, so 130 becomes 100 with text "100%" and -5
                        // becomes 0 with text "0%".
                        when {
                            it < 0 -> 0
                            it > 100 -> 100
                            else -> it
                        }
                    }.let {
                        ShareBetDialogViewState(
                            progress = it,
                            progressText = "$it%",
                        )
                    }
            UIState.LOADED_START, UIState.LOADED_END, UIState.LOADED -> completedState
            UIState.ERROR -> errorState.value
        }
    }
