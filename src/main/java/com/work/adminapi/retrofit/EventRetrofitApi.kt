/*
 * Declares one suspend POST that sends a SendEventRequest. It has no return type, so the response
 * body is discarded, and a fixed X-INTERNAL-HREQJF header naming phone and email goes with every
 * call.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.SendEventRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventRetrofitApi {

    /**
     *  Отправка события
     */
    @Headers("X-INTERNAL-HREQJF: phone,email")
    @POST("/api/send_event")
    suspend fun sendEvent(
        @Body request: SendEventRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    )

}
