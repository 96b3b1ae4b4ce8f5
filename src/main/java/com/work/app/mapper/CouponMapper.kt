/*
 * Declares coupon transformations that each return a Coupon. toCouponWrapper combines a coupon
 * with an item map and sets of selected and hidden coupon numbers, and toCouponFromItem builds one
 * from the server coupon with a nullable item.
 */
package com.work.app.mapper

import com.work.api.model.SystemVariant
import com.work.app.model.Coupon
import com.work.app.model.CouponItem
import com.work.app.model.CouponWrapper

interface CouponMapper {
    fun normalizeCoupon(coupon: Coupon): Coupon
    fun addItem(coupon: Coupon, item: CouponItem): Coupon
    fun withSystemVariant(coupon: Coupon, systemVariant: SystemVariant): Coupon
    fun toCouponWrapper(
        coupon: Coupon,
        couponItems: Map<String, CouponItem>,
        selectedCouponNumbers: Set<String>,
        hiddenCouponNumbers: Set<String>,
    ): CouponWrapper

    fun toCouponFromItem(
        item: CouponItem?,
        coupon: com.work.api.model.Coupon,
        systemVariant: SystemVariant,
    ): Coupon
}
