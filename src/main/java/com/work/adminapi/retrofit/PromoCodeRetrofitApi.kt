/*
 * Declares one suspend POST that sends a PromoCodeByDeviceIdRequest and returns the parsed
 * PromoCodeByDeviceIdResponse, with the caller's request id as a header.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.PromoCodeByDeviceIdRequest
import com.work.adminapi.response.PromoCodeByDeviceIdResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PromoCodeRetrofitApi {

    @POST("/api/external/refferal/promocode")
    suspend fun fetchPromoCode(
        @Body request: PromoCodeByDeviceIdRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): PromoCodeByDeviceIdResponse

}
