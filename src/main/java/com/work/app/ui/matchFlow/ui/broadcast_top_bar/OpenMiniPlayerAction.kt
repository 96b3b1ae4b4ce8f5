/*
 * Moves the current match's video to the mini player. It reads the match id and video info from
 * the view model and logs an unpin event. It then publishes a fresh mini-player UI state through
 * the shared bridge object and sets a session-wide flag. It returns early, with no event or state
 * change, if either the match or the video info is missing.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.AppSession
import com.work.app.report.event.video.UnpinVideoEvent
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import kotlinx.coroutines.flow.update

class OpenMiniPlayerAction(
    private val viewModel: BroadcastTopBarViewModel
) : () -> Unit {
    override fun invoke() {
        val matchId = viewModel.currentMatch?.id ?: return
        // Native and web broadcasts both carry video info, and any other state aborts.
        val videoInfo = when (val stateValue = viewModel.state.value) {
            is BroadcastTopBarState.NativeBroadcastState -> stateValue.matchVideoInfo
            is BroadcastTopBarState.WebBroadcastState -> stateValue.matchVideoInfo
            else -> null
        } ?: return

        viewModel.appReport.logEvent(
            UnpinVideoEvent(
                bundle = viewModel.analyticsBundle,
                provider = videoInfo.provider,
                uiFormat = videoInfo.uiFormat,
                elapsedTimeMs = System.currentTimeMillis() - viewModel.openTimeMillis
            )
        )
        MiniPlayerBridgeImpl.wannaOpenMatch = true
        MiniPlayerBridgeImpl.mutableUiState.update {
            MiniPlayerUiState(
                matchId = matchId,
                timestamp = System.currentTimeMillis(),
                matchVideoInfo = videoInfo,
                analyticsBundle = viewModel.analyticsBundle
            )
        }

        AppSession.isFlagSet = true
    }
}
