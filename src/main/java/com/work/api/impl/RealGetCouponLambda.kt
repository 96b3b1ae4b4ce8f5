/*
 * Wraps the getCoupon Retrofit call as a suspend function object. It unwraps the response with
 * requireData and maps it to a Coupon with toCoupon.
 */
package com.work.api.impl

import com.work.api.mapper.toCoupon
import com.work.api.model.Coupon
import com.work.api.request.CouponRequest
import com.work.api.util.requireData

internal class RealGetCouponLambda(private val api: CouponApiImpl) : suspend (CouponRequest, String) -> Coupon? {
    override suspend fun invoke(request: CouponRequest, couponCode: String): Coupon? = api.retrofitApi.getCoupon(request, couponCode).requireData().toCoupon()
}
