package com.work.app.ui.common.event

import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Extends FlexibleCallback, so it can be passed to a flexible list.
 */
interface CouponEvents: FlexibleCallback {
    fun proceedStake(stake: CouponItemState): ProceedStakeResult

    fun placeFastBet(stake: StakeModel)

    fun resetFastBet()
}
