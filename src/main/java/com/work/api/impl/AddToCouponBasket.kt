/*
 * Adds a selection to the coupon basket through the Retrofit API held by CouponApiImpl, passing
 * the reply through requireData before mapping it to a Coupon.
 */
package com.work.api.impl

import com.work.api.mapper.toCoupon
import com.work.api.model.Coupon
import com.work.api.request.AddToCouponRequest
import com.work.api.util.requireData

internal class AddToCouponBasket(
    private val outer: CouponApiImpl
) {
    suspend operator fun invoke(request: AddToCouponRequest, token: String): Coupon {
        val couponResponse = outer.retrofitApi.addToCoupon(request, token).requireData()
        return couponResponse.toCoupon()
    }
}
