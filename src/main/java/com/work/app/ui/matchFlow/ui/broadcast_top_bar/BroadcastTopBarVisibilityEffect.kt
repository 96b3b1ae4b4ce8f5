/*
 * Calls onScreenShown on the view model only when visible is false.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

internal suspend fun broadcastTopBarVisibilityEffect(
    visible: Boolean,
    viewModel: BroadcastTopBarViewModel
) {
    if (visible.not()) {
        viewModel.onScreenShown()
    }
}
