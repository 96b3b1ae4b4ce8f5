/*
 * Serializable view state for one stake button. Its flags are computed once from couponItemState
 * in init, so a changed coupon state needs a new StakeModel.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable

data class StakeModel(
    val stake: Stake,
    val match: Match,
    private val canFastBet: Boolean,
    val couponItemState: CouponItemState,
) : Serializable {
    /**
     * Declared above init, so it is already set when init reads it.
     */
    val progress = couponItemState.inProgress

    val enabled: Boolean
    val selected: Boolean
    val clickable: Boolean

    init {
        // While adding or deleting, the button is locked. In NotAdded and Added it is enabled only
        // when betting is open and nothing is in progress.
        when (couponItemState) {
            is CouponItemState.NotAdded -> {
                enabled = stake.isAvailableBetting && !progress
                selected = false
                clickable = true
            }

            is CouponItemState.Added -> {
                enabled = stake.isAvailableBetting && !progress
                selected = true
                clickable = true
            }

            is CouponItemState.Adding -> {
                enabled = false
                selected = true
                clickable = false
            }

            is CouponItemState.Deleting -> {
                enabled = false
                selected = false
                clickable = false
            }
        }.let { // used as an expression so the when must cover every state
        }

    }
}
