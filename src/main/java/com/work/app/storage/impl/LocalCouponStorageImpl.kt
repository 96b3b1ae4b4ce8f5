/*
 * Keeps coupons in memory, one per id.
 */
package com.work.app.storage.impl

import com.work.app.model.CouponItem
import com.work.app.storage.LocalCouponStorage

class LocalCouponStorageImpl : LocalCouponStorage {
    /**
     * The stored list itself, so callers' changes affect this storage.
     */
    override var coupons = arrayListOf<CouponItem>()
        private set

    override fun addCoupon(couponItem: CouponItem) {
        // Removing by id first makes adding act as a replace, and the coupon goes to the end.
        removeCoupon(couponItem)
        coupons.add(couponItem)
    }

    override fun removeCoupon(couponItem: CouponItem) {
        coupons.find { it.id == couponItem.id }?.let {
            coupons.remove(it)
        }
    }

    override fun deleteAll() {
        // A new list is swapped in, so references obtained earlier keep the old coupons.
        coupons = arrayListOf()
    }

}
