package com.work.app.ui.common.event

import com.work.app.model.CouponItemState
import com.work.app.model.ProceedStakeResult
import com.work.app.model.StakeModel
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Extends ValsaDexCallback, so it can be passed to a flexible list.
 */
interface CouponEvents: ValsaDexCallback {
    fun proceedStake(stake: CouponItemState): ProceedStakeResult

    fun placeFastBet(stake: StakeModel)

    fun resetFastBet()
}
