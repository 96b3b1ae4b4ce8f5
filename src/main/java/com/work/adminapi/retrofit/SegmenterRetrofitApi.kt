/*
 * Declares two suspend POSTs on whitelist paths, and both carry a fixed X-INTERNAL-HREQJF header
 * naming login, email and phone. checkWhitelist returns SegmenterSuccessResponse, while
 * addToWhitelist has no return type, so its response body is discarded.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.AddToWhitelistRequest
import com.work.adminapi.request.CheckWhitelistRequest
import com.work.adminapi.response.SegmenterSuccessResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface SegmenterRetrofitApi {

    /**
     * Проверка whitelist
     */
    @Headers("X-INTERNAL-HREQJF: login,email,phone")
    @POST("/api/mobile/v3/whitelist/whitelist/check")
    suspend fun checkWhitelist(
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Body request: CheckWhitelistRequest
    ): SegmenterSuccessResponse

    /**
     * Добавление в whitelist
     */
    @Headers("X-INTERNAL-HREQJF: login,email,phone")
    @POST("/api/mobile/v3/whitelist/whitelist/add")
    suspend fun addToWhitelist(
        @Body request: AddToWhitelistRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    )


}
