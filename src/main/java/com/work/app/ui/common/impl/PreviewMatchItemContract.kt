/*
 * A MatchItemContract that does nothing. Every callback has an empty body, and the two that return
 * values give the neutral results ResultNothing and ProceedStakeResult.Nothing, so match item
 * content can run with no real event handling behind it.
 */
package com.work.app.ui.common.impl

import com.work.api.model.Match
import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.other.FavoriteEventResult

internal object PreviewMatchItemContract : MatchItemContract {
    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {
    }

    override fun onFavouriteToggled(match: Match): FavoriteEventResult {
        return FavoriteEventResult.ResultNothing
    }

    /**
     * Returning Nothing rather than throwing keeps a stake tap harmless here.
     */
    override fun proceedStake(stake: CouponItemState): ProceedStakeResult {
        return ProceedStakeResult.Nothing
    }

    override fun resetFastBet() {

    }

    override fun placeFastBet(stake: StakeModel) {

    }

    override fun onStakeAmountChanged(value: Float) {

    }

    override fun onStakeSelected(position: Int) {
    }
}
