package com.work.api.retrofit

import com.work.api.request.AllSportsRequest
import com.work.api.request.SportsRequest
import com.work.api.response.BaseResponse
import com.work.api.response.Sport2Response
import com.work.api.response.SportResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
Retrofit API для менеджмента видов спорта (Retrofit).

Определяет HTTP-методы для получения списков видов спорта,
используя Retrofit аннотации.

Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
*/
interface SportsRetrofitApi {

    /**
    Получает список видов спорта.

    @param request Тело запроса [SportsRequest]
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий список видов спорта
    */
    @POST("/api/sports/")
    suspend fun getSports(
        @Body request: SportsRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<List<SportResponse>>

    /**
    Получает список всех видов спорта.

    @param request Тело запроса [AllSportsRequest]
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий список всех видов спорта
    */
    @POST("/api/sportslist/")
    suspend fun getAllSports(
        @Body request: AllSportsRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<List<Sport2Response>>

}
