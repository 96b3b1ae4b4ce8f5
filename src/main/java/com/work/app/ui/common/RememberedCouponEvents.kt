/*
 * Adapts three lambdas to the CouponEvents interface and forwards each call unchanged.
 */
package com.work.app.ui.common

import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel
import com.work.app.ui.common.event.CouponEvents

class RememberedCouponEvents(
    val cancelFastBet: () -> Unit,
    val startFastBet: (StakeModel) -> Unit,
    val proceedCouponItemState: (CouponItemState) -> ProceedStakeResult,
) : CouponEvents {
    /**
     * resetFastBet maps to cancelFastBet and placeFastBet maps to startFastBet; the names differ,
     * but the calls pass straight through.
     */
    override fun resetFastBet() { cancelFastBet() }
    override fun placeFastBet(stakeModel: StakeModel) { startFastBet(stakeModel) }
    override fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult { return proceedCouponItemState(couponItemState) }
}
