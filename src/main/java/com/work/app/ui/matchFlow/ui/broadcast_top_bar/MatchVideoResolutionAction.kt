/*
 * Logs a change of video resolution as an analytics event, but only while the view model's state
 * is a native broadcast with video info. The elapsed time is counted from the view model's open
 * time.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.report.event.NMatchVideoResolutionEvent

class MatchVideoResolutionAction(
    private val viewModel: BroadcastTopBarViewModel
) : (Int?, Boolean) -> Unit {
    override fun invoke(
        height: Int?,
        isByUser: Boolean
    ) {
        val webState =
            viewModel.state.value as? BroadcastTopBarState.NativeBroadcastState
        // Any other state, or missing video info, drops the report without any effect.
        val info = webState?.matchVideoInfo ?: return
        viewModel.appReport.logEvent(
            event = NMatchVideoResolutionEvent(
                msTimeBroadcast = System.currentTimeMillis() - viewModel.openTimeMillis,
                type = if (isByUser) {
                    NMatchVideoResolutionEvent.Type.BY_USER
                } else {
                    NMatchVideoResolutionEvent.Type.BY_SYSTEM
                },
                sportId = viewModel.analyticsBundle.sportId,
                videoId = info.matchId,
                providerId = info.provider.id,
                providerName = info.provider.name,
                matchName = viewModel.analyticsBundle.matchName,
                resolution = height?.toString() ?: "auto"
            )
        )
    }
}
