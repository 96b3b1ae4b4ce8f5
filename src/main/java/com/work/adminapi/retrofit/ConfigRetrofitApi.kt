/*
 * Declares two suspend POSTs that take the same ConfigRequest body and request id header.
 * fetchSettings returns a parsed ConfigResponse from the v2 path, while fetchMobileSettings
 * returns the body of the unversioned path as a String and leaves parsing to the caller.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.ConfigRequest
import com.work.adminapi.response.ConfigResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ConfigRetrofitApi {

    /**
     *  Настройки
     */
    @POST("/api/mobile/v2/settings")
    suspend fun fetchSettings(
        @Body request: ConfigRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
    ): ConfigResponse

    /**
     *  Мобильные настройки
     */
    @POST("/api/mobile/settings")
    suspend fun fetchMobileSettings(
        @Body request: ConfigRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
    ): String

}
