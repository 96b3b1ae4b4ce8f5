package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.core.tween
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.ui.miniPlayerFlow.isVisible

/**
 * Expands the match toolbar unless the mini-player is currently visible.
 */
suspend fun expandToolbarUnlessMiniPlayer(toolbarScrollState: ToolbarScrollState) {
    // While the mini-player is visible the toolbar is left as it is; otherwise it expands over 250
    // ms.
    if (!MiniPlayerBridgeImpl.isVisible) {
        toolbarScrollState.expand(tween(250))
    }
}
