/*
 * Keeps coupon items in a list, with add, remove and delete-all operations.
 */
package com.work.app.storage

import com.work.app.model.CouponItem

interface LocalCouponStorage {
    val coupons: ArrayList<CouponItem>
    fun addCoupon(coupon: CouponItem)
    fun removeCoupon(coupon: CouponItem)
    fun deleteAll()
}
