/*
 * Declares the Retrofit calls for the betting coupon: add, read, remove, repeat, clear and two
 * ways to place a bet. Each of the five editing or reading calls returns the whole coupon as
 * BaseResponse of CouponResponse. Each of the two placement calls returns a nullable
 * BaseCouponResponse with a nullable string. All seven are suspend POSTs with a serialized body
 * and a request-id header, so they must run inside a coroutine.
 */
package com.work.api.retrofit

import com.work.api.request.AddToCouponRequest
import com.work.api.request.ClearCouponRequest
import com.work.api.request.CouponRequest
import com.work.api.request.PlaceBetRequest
import com.work.api.request.PlaceOrdinarBetRequest
import com.work.api.request.RemoveFromCouponRequest
import com.work.api.request.RepeatToCouponRequest
import com.work.api.response.BaseCouponResponse
import com.work.api.response.BaseResponse
import com.work.api.response.CouponResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CouponRetrofitApi {

    /**
     * The response carries the coupon state after the add, as removeFromCoupon, repeatToCoupon and
     * clearCoupon also do.
     */
    @POST("/api/basket/addnodel/")
    suspend fun addToCoupon(
        @Body request: AddToCouponRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CouponResponse>

    @POST("/api/basket/")
    suspend fun getCoupon(
        @Body request: CouponRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CouponResponse>

    @POST("/api/basket/delete/")
    suspend fun removeFromCoupon(
        @Body request: RemoveFromCouponRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CouponResponse>

    /**
     * placeOrdinarBet and placeBet use BaseCouponResponse rather than BaseResponse. The wrapper
     * and its String payload are both nullable, so callers must check both before reading.
     */
    @POST("/api/basket/fast/")
    suspend fun placeOrdinarBet(
        @Body request: PlaceOrdinarBetRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseCouponResponse<String?>?

    @POST("/api/basket/save/")
    suspend fun placeBet(
        @Body request: PlaceBetRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseCouponResponse<String?>?

    @POST("/api/repeat_bets/")
    suspend fun repeatToCoupon(
        @Body request: RepeatToCouponRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CouponResponse>

    /**
     * The parameter here is named requestId rather than key, but it fills the same
     * X-INTERNAL-REQUEST-ID header.
     */
    @POST("/api/basket/clear/")
    suspend fun clearCoupon(
        @Body request: ClearCouponRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<CouponResponse>

}
