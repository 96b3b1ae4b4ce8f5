/*
 * Declares Retrofit calls for an event-centre URL and for the sports-TV lobby. The lobby call adds
 * a fixed X-INTERNAL-HRESPJF header listing url, and it returns a nullable wrapper around a
 * non-null LobbyResponse.
 */
package com.work.api.retrofit

import com.work.api.request.EventCenterUFCUrlRequest
import com.work.api.request.LobbyRequest
import com.work.api.response.BaseResponse
import com.work.api.response.EventCenterUFCUrlResponse
import com.work.api.response.LobbyResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface GamesRetrofitApi {

    /**
     * Both the BaseResponse and its EventCenterUFCUrlResponse payload are nullable, so callers
     * check two levels.
     */
    @POST("/api/mt/img_mt/")
    suspend fun getEventCenterUfcUrl(
        @Body request: EventCenterUFCUrlRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<EventCenterUFCUrlResponse?>?

    @Headers("X-INTERNAL-HRESPJF: url")
    @POST("/api/games/sportgamestv/lobby/")
    suspend fun getSportsTvLobby(
        @Body request: LobbyRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<LobbyResponse>?

}
