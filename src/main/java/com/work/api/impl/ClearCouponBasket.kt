/*
 * Sends a clear-coupon request with the token through the shared Retrofit API, passes the reply
 * through requireData and maps it to a Coupon.
 */
package com.work.api.impl

import com.work.api.mapper.toCoupon
import com.work.api.model.Coupon
import com.work.api.request.ClearCouponRequest
import com.work.api.util.requireData

internal class ClearCouponBasket(
    private val outer: CouponApiImpl
) {
    suspend operator fun invoke(request: ClearCouponRequest, token: String): Coupon =
        outer.retrofitApi.clearCoupon(request, token).requireData().toCoupon()
}
