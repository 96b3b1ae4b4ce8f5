package com.work.api.retrofit

import com.work.api.request.BetGamesRequest
import com.work.api.request.CasinoUrlRequest
import com.work.api.request.FantasySportLobbyHtmlRequest
import com.work.api.request.OddinLobbyHtmlRequest
import com.work.api.request.WebGamesLobbyRequest
import com.work.api.request.WebGamesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.UrlResponse
import com.work.api.response.WebGameLobbyResponse
import com.work.api.response.WebGamesResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 Retrofit API для веб-игр (Retrofit).

 Определяет HTTP-методы для работы с веб-играми,
 используя Retrofit аннотации.

 Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
 */
interface WebGamesRetrofitApi {

    /**
     Получает список веб-игр.

     @param request Тело запроса, содержащее параметры для получения веб-игр
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий список веб-игр
     */
    @POST("/api/games/vgames/gamelist/")
    suspend fun getWebGames(
        @Body request: WebGamesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<WebGamesResponse>

    /**
     Получает список игр BetGames.

     @param request Тело запроса, содержащее параметры для получения игр BetGames
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return Необработанное тело ответа в формате ResponseBody
     */
    @POST("/api/getbetgames/")
    suspend fun getBetGames(
        @Body request: BetGamesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): ResponseBody

    /**
     Получает Oddin Lobby HTML контент для игры.

     @param request Тело запроса, содержащее параметры для получения Oddin Lobby
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return ResponseBody с HTML контентом
     */
    @POST("/api/games/oddin/getLobby")
    suspend fun getOddinLobbyHtml(
        @Body request: OddinLobbyHtmlRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): ResponseBody

    /**
     Получает Fantasy Sport Lobby HTML контент для игры.

     @param request Тело запроса, содержащее параметры для получения Fantasy Sport Lobby
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return ResponseBody с HTML контентом
     */
    @POST("/api/games/scoutgg/lobby/")
    suspend fun getFantasySportLobbyHtml(
        @Body request: FantasySportLobbyHtmlRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): ResponseBody

    /**
     Получает URL для казино.

     @param request Тело запроса, содержащее параметры для получения URL казино
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий URL
     */
    @Headers("X-INTERNAL-HRESPJF: url")
    @POST("/api/casino_url/")
    suspend fun getCasinoUrl(
        @Body request: CasinoUrlRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<UrlResponse>

    /**
     Получает URL для BetGames.

     @param request Тело запроса, содержащее параметры для получения URL BetGames
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий URL
     */
    @Headers("X-INTERNAL-HRESPJF: url")
    @POST("/api/getbetgames/")
    suspend fun getBetGamesUrl(
        @Body request: BetGamesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<UrlResponse>

    /**
     Получает URL для Twainsport.

     @param request Тело запроса, содержащее параметры для получения URL Twainsport
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий URL
     */
    @Headers("X-INTERNAL-HRESPJF: url")
    @POST("/api/getbetgames/twainsport/")
    suspend fun getTwainsportUrl(
        @Body request: BetGamesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<UrlResponse>

    /**
     Получает URL для Web Games Lobby.

     @param request Тело запроса, содержащее параметры для получения Web Games Lobby
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий URL
     */
    @Headers("X-INTERNAL-HRESPJF: url")
    @POST("/api/games/vgames/lobby/")
    suspend fun getWebGamesLobby(
        @Body request: WebGamesLobbyRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<WebGameLobbyResponse>

}
