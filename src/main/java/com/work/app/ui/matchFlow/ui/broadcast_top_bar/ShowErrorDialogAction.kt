/*
 * Shows a video error as a dialog. The error's textWrapper becomes the subtitle of a built error
 * UI state, which is passed to navigate inside an ErrorDialogCmd.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.textWrapper
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.videosapi.model.MatchVideoInfo

private class ShowErrorDialogAction(
    private val viewModel: BroadcastTopBarViewModel
) : (MatchVideoInfo.Error) -> Unit {
    override fun invoke(error: MatchVideoInfo.Error) {
        viewModel.navigate(
            navCmd = ErrorDialogCmd(
                errorUiState = buildErrorUiState { subtitle = error.textWrapper }
            )
        )
    }
}
