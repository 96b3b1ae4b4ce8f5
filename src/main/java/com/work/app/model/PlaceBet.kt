/*
 * Wraps the system, express and ordinar placement payloads in one sealed type, so callers read
 * coupon items and coupon type without matching on the payload.
 */
package com.work.app.model

import com.work.api.model.Coupon
import com.work.api.model.PlaceExpressBet
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlaceSystemBet

sealed class PlaceBet {
    abstract val items: List<Coupon.Item>
    abstract val couponType: CouponType

    data class System(val data: PlaceSystemBet) : PlaceBet() {
        override val items: List<Coupon.Item> = data.items

        override val couponType: CouponType
            get() = CouponType.SYSTEM
    }

    data class Express(val data: PlaceExpressBet) : PlaceBet() {
        override val items: List<Coupon.Item> = data.items

        override val couponType: CouponType
            get() = CouponType.EXPRESS
    }

    data class Ordinar(val data: PlaceOrdinarBet) : PlaceBet() {
        /**
         * A fast ordinar bet has no coupon item, so this list is empty; a bet from a coupon gives
         * a list holding just that item.
         */
        override val items: List<Coupon.Item> = when (data) {
            is PlaceOrdinarBet.Fast -> listOf()
            is PlaceOrdinarBet.FromCoupon -> listOf(data.item)
        }

        override val couponType: CouponType
            get() = CouponType.ORDINAR
    }
}
