/*
 * Each call only delegates to the view model's resetFastBet.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

private class ResetFastBetAction(
    private val viewModel: BroadcastTopBarViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetFastBet()
    }
}
