/*
 * Each call only calls onScreenShown on the view model.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

private class ScreenShownAction(
    private val viewModel: BroadcastTopBarViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onScreenShown()
    }
}
