/*
 * Shows the VideoStakeClickPW popup window through ComposePopupRoutingBridge.showForLast each time
 * it is invoked.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.ui.popupWindowFlow.videoStakeClick.VideoStakeClickPW
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge

class ShowVideoStakeClickAction(
    private val viewModel: BroadcastTopBarViewModel
) : () -> Unit {

    override fun invoke() {
        ComposePopupRoutingBridge.showForLast(VideoStakeClickPW)
    }
}
