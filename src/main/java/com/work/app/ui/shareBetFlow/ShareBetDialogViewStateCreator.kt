/*
 * Provides the fixed view states that viewState returns for initialization, completion and error.
 */
package com.work.app.ui.shareBetFlow

class ShareBetDialogViewStateCreator {
    /**
     * Built lazily on the first error. Its progress of -1 lies outside the 0..100 range used while
     * loading.
     */
    val errorState: Lazy<ShareBetDialogViewState> =
        lazy {
            ShareBetDialogViewState(
                progress = -1,
                progressText = "ERROR",
            )
        }
    val initialState: ShareBetDialogViewState =
        ShareBetDialogViewState(
            progress = 0,
            progressText = "",
        )
    val completedState: ShareBetDialogViewState =
        ShareBetDialogViewState(
            progress = 100,
            progressText = "100%",
        )
}
