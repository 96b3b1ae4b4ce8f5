/*
 * Declares two suspend calls that return LivechatAccessTokenResponse: a GET that fetches a token
 * by login and bundle id, and a POST that refreshes it from a ForceRefreshTokenRequest. A null
 * login is dropped from the query rather than sent.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.ForceRefreshTokenRequest
import com.work.adminapi.response.LivechatAccessTokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveChatRetrofitApi {

    /**
     * Цепляем токен livechat
     */
    @GET("/api/mobile/livechat/customer")
    suspend fun fetchLivechatAccessToken(
        @Query("login") login: String?,
        @Query("bundle_id") bundleId: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): LivechatAccessTokenResponse

    /**
     * Обновляем токен
     */
    @POST("/api/mobile/livechat/customer/token/refresh")
    suspend fun refreshLivechatToken(
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Body request: ForceRefreshTokenRequest
    ): LivechatAccessTokenResponse

}
