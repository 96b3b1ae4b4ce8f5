/*
 * Models a stake's relation to the coupon as one of four states: added, adding, deleting or not
 * added. Each exposes match, stake and an in-progress flag, and the item-backed states take match
 * and stake from their item.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable

sealed class CouponItemState : Serializable {

    abstract val match: Match
    abstract val inProgress: Boolean
    abstract val stake: Stake

    data class Added(
        override val inProgress: Boolean,
        val item: CouponItem,
    ) : CouponItemState() {

        override val match = item.match
        override val stake = item.stake
    }

    data class Adding(
        override val inProgress: Boolean = false,
        val item: CouponItem,
        val stakeApid: String,
    ) : CouponItemState() {

        override val match = item.match
        override val stake = item.stake
    }

    data class Deleting(
        override val inProgress: Boolean,
        private val item: CouponItem,
    ) : CouponItemState() {

        override val match = item.match
        override val stake = item.stake
    }

    data class NotAdded(
        override val stake: Stake,
        override val match: Match,
        override val inProgress: Boolean,
    ) : CouponItemState()
}
