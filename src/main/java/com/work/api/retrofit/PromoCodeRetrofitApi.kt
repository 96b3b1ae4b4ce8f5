/*
 * Declares the Retrofit call that registers a promo code and returns a RegisterPromoCodeResponse.
 */
package com.work.api.retrofit

import com.work.api.request.RegisterPromoCodeRequest
import com.work.api.response.BaseResponse
import com.work.api.response.RegisterPromoCodeResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PromoCodeRetrofitApi {

    /**
     * The wrapper is non-null here, unlike many calls in these interfaces.
     */
    @POST("/api/actions/regpromocodes/")
    suspend fun registerPromoCode(
        @Body request: RegisterPromoCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<RegisterPromoCodeResponse>
}
