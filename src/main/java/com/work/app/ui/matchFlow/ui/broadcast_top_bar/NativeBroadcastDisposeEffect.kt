/*
 * On disposal, reports a native video close with the provider from the captured state, which must
 * be a NativeBroadcastState or the cast throws.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import androidx.compose.runtime.DisposableEffectResult

class NativeBroadcastDisposeEffect(
    private val viewModel: BroadcastTopBarViewModel,
    private val state: BroadcastTopBarState
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.trackVideoClose(
            type = "native",
            provider = (state as BroadcastTopBarState.NativeBroadcastState).matchVideoInfo.provider
        )
    }
}
