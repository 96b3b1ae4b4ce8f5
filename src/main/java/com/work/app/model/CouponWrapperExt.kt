/*
 * Read-only helpers over a CouponWrapper that combine its coupon's placed items with the
 * addingItems map, which is keyed by apid.
 */
package com.work.app.model

import com.work.api.model.Coupon

val CouponWrapper.selected get() = coupon.ordinar.selected

val CouponWrapper.reportSize: Int get() = coupon.items.size + addingItems.size

fun CouponWrapper.findChangedItem(betItems: List<Coupon.Item>): List<CouponItem> {
    return coupon.items.mapNotNull { item ->
        val betItem = betItems.find { it.id == item.id }
        return@mapNotNull if (
            betItem != null
            && betItem.stake.coefficient.value != item.stake.coefficient.value
        ) {
            item
        } else null
    }
}

fun CouponWrapper.isAddedOrAdding(apid: String): Boolean {
    return addingItems.containsKey(apid)
            || coupon.items.find { it.stake.apid == apid } != null
}
