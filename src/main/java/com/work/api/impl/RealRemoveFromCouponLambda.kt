/*
 * Wraps the removeFromCoupon Retrofit call as a suspend function object. It takes a request and a
 * coupon code, unwraps the response with requireData, and maps it to a Coupon.
 */
package com.work.api.impl

import com.work.api.mapper.toCoupon
import com.work.api.model.Coupon
import com.work.api.request.RemoveFromCouponRequest
import com.work.api.util.requireData

internal class RealRemoveFromCouponLambda(private val api: CouponApiImpl) : suspend (RemoveFromCouponRequest, String) -> Coupon? {
    override suspend fun invoke(request: RemoveFromCouponRequest, couponCode: String): Coupon? = api.retrofitApi.removeFromCoupon(request, couponCode).requireData().toCoupon()
}
