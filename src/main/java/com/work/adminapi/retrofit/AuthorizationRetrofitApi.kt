/*
 * Declares one suspend POST that sends a SendPushRequest body and returns the parsed
 * SendPushResponse, with the caller's request id in the X-INTERNAL-REQUEST-ID header.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.SendPushRequest
import com.work.adminapi.response.SendPushResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthorizationRetrofitApi {

    /**
     *  Отправка push
     */
    @POST("/api/mobile/v2/push/authorization")
    suspend fun sendPush(
        @Body request: SendPushRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): SendPushResponse

}
