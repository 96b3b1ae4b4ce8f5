/*
 * Forwards the given StakeModel straight to the view model's placeFastBet, with no checks of its
 * own.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.model.StakeModel

private class PlaceFastBetAction(
    private val viewModel: BroadcastTopBarViewModel
) : (StakeModel) -> Unit {
    override fun invoke(model: StakeModel) {
        viewModel.placeFastBet(model)
    }
}
