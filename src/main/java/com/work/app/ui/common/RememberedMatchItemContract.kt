/*
 * Implements MatchItemContract by delegating every method to one of four held parts: match events,
 * stake selection, coupon events and favourites. It keeps no state of its own, so its behaviour
 * depends entirely on the lambdas those parts were built with.
 */
package com.work.app.ui.common

import com.work.api.model.Match
import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.other.FavoriteEventResult

class RememberedMatchItemContract(
    val matchEvents: MatchEvents,
    val stakeSelectedCallback: RememberedStakeSelectedCallback,
    val couponEvents: RememberedCouponEvents,
    val favouritesEvents: FavouritesEvents,
) : MatchItemContract {
    /**
     * The coupon and stake parts are typed as the Remembered classes, while matchEvents and
     * favouritesEvents accept any implementation.
     */
    override fun resetFastBet() = couponEvents.resetFastBet()
    override fun placeFastBet(stakeModel: StakeModel) = couponEvents.placeFastBet(stakeModel)
    override fun onStakeSelected(index: Int) = stakeSelectedCallback.onStakeSelected(index)
    override fun onFavouriteToggled(match: Match): FavoriteEventResult = favouritesEvents.onFavouriteToggled(match)
    override fun onStakeAmountChanged(amount: Float) = stakeSelectedCallback.onStakeAmountChanged(amount)
    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) = matchEvents.onMatchClick(match, from)
    override fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult = couponEvents.proceedStake(couponItemState)
}
