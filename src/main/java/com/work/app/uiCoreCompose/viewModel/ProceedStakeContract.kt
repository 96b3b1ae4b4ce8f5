/*
 * Contract for placing or clearing a fast bet and turning a coupon item state into a stake result.
 */
package com.work.app.uiCoreCompose.viewModel

import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel

interface ProceedStakeContract {

    fun placeFastBet(stakeModel: StakeModel)

    fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult

    fun resetFastBet()
}
