/*
 * Retrofit interface with one suspend POST that sends the device token body and returns the
 * session response, with each call tagged by a request ID header.
 */
package com.work.error401handler.retrofit

import com.work.error401handler.request.SessionByDeviceTokenRequest
import com.work.error401handler.response.SessionByDeviceTokenResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ReLoginRetrofitApi {

    @Headers(
        "X-INTERNAL-HREQJF: device_token"
    )
    @POST("/api/user/devicetoken/getsession/")
    suspend fun requestSession(
        @Body request: SessionByDeviceTokenRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
    ): SessionByDeviceTokenResponse
}
