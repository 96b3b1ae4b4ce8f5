/*
 * Wraps the repeatToCoupon Retrofit call as a suspend function object. It takes a request and a
 * coupon code, unwraps the response with requireData, and maps it to a Coupon.
 */
package com.work.api.impl

import com.work.api.mapper.toCoupon
import com.work.api.model.Coupon
import com.work.api.request.RepeatToCouponRequest
import com.work.api.util.requireData

internal class RepeatToCouponLambda(private val api: CouponApiImpl) : suspend (RepeatToCouponRequest, String) -> Coupon? {
    override suspend fun invoke(request: RepeatToCouponRequest, couponCode: String): Coupon? = api.retrofitApi.repeatToCoupon(request, couponCode).requireData().toCoupon()
}
