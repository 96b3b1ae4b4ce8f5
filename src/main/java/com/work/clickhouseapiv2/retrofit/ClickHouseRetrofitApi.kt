/*
 * Declares one suspending Retrofit POST that sends an EventRequest to a provider-specific path,
 * tagged with a caller-supplied request id header.
 */
package com.work.clickhouseapiv2.retrofit

import com.work.clickhouseapiv2.request.EventRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ClickHouseRetrofitApi {

    /**
     * Отправка сообщений в CH.
     */
    @POST("api/v2/client/provider/{id}")
    suspend fun sendEvents(
        @Path("id") providerId: Int,
        @Body request: EventRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
    )
}
