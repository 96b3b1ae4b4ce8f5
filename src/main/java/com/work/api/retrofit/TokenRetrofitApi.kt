/*
 * Declares one Retrofit suspend POST call that sends a TokenRequest body and a per-call
 * X-INTERNAL-REQUEST-ID header, returning BaseResponse<Any>.
 */
package com.work.api.retrofit

import com.work.api.request.TokenRequest
import com.work.api.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenRetrofitApi {

    /**
     * This fixed header is sent with every setUserToken call; its value lists token and fcm_token.
     */
    @Headers("X-INTERNAL-HREQJF: token,fcm_token")
    @POST("/api/user/settoken/")
    suspend fun setUserToken(
        @Body request: TokenRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<Any>
}
