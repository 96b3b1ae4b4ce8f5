/*
 * Combines the coupon with pending local edits and the express coefficient, and derives each
 * stake's CouponItemState from them. The pending edits are items being added, ids being deleted
 * and ids in progress. createCouponItemState checks the coupon's items first, then the adding map,
 * and falls back to NotAdded. Equality and hashing cover all five fields, so wrappers holding the
 * same data compare equal.
 */
package com.work.app.model

import com.work.api.model.Coefficient
import com.work.api.model.Match
import com.work.api.model.Stake
import java.io.Serializable

class CouponWrapper(
    val coupon: Coupon,
    val addingItems: Map<String, CouponItem>,
    val deletingItems: Set<String>,
    val progressItems: Set<String>,
    val expressCoefficientWithBonus: Coefficient
) : Serializable {

    /**
     * Counts adding items plus coupon items not marked for deletion. For example, 3 coupon items
     * with 1 deleting and 2 adding gives 4.
     */
    val size = addingItems.size + coupon.items.filter { deletingItems.contains(it.id).not() }.size

    val hasAddingOrDeleting = addingItems.isNotEmpty() || deletingItems.isNotEmpty()

    fun createCouponItemState(stake: Stake, match: Match): CouponItemState {
        // Matches by apid, and addingItems is looked up with the same apid. The Adding result
        // keeps inProgress false whatever progressItems holds.
        val couponItem = coupon.items.firstOrNull { it.stake.apid == stake.apid }
            ?: return addingItems[stake.apid]?.let { CouponItemState.Adding(item = it, stakeApid = stake.apid) }
                ?: CouponItemState.NotAdded(
                    stake = stake,
                    match = match,
                    inProgress = progressItems.contains(stake.apid)
                )

        // deletingItems is checked with the item id, while progressItems is checked with the stake
        // apid.
        return if (deletingItems.contains(couponItem.id)) {
            CouponItemState.Deleting(
                item = couponItem,
                inProgress = progressItems.contains(stake.apid)
            )
        } else {
            CouponItemState.Added(
                item = couponItem,
                inProgress = progressItems.contains(stake.apid)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponWrapper) return false

        if (coupon != other.coupon) return false
        if (addingItems != other.addingItems) return false
        if (deletingItems != other.deletingItems) return false
        if (progressItems != other.progressItems) return false
        if (expressCoefficientWithBonus != other.expressCoefficientWithBonus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coupon.hashCode()
        result = 31 * result + addingItems.hashCode()
        result = 31 * result + deletingItems.hashCode()
        result = 31 * result + progressItems.hashCode()
        result = 31 * result + expressCoefficientWithBonus.hashCode()
        return result
    }

    override fun toString(): String =
        "CouponWrapper(coupon=$coupon, addingItems=$addingItems, deletingItems=$deletingItems, " +
            "progressItems=$progressItems, expressCoefficientWithBonus=$expressCoefficientWithBonus)"
}
