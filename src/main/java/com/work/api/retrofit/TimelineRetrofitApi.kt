package com.work.api.retrofit

import com.work.api.request.BetRadarIdsRequest
import com.work.api.request.TimelineRequest
import com.work.api.response.BetRadarIdsResponse
import com.work.api.response.TimelineResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
Retrofit API для получения данных таймлайна событий (Retrofit).

Определяет HTTP-методы для работы с таймлайнами спортивных событий,
используя Retrofit аннотации.

Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
*/
interface TimelineRetrofitApi {

    /**
    Получает идентификаторы таймлайна BetRadar.

    @param request Тело запроса, содержащее параметры для получения идентификаторов таймлайна
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BetRadarIdsResponse, содержащий идентификаторы таймлайна
    */
    @POST("/api/v1/widgets/stat/timeline/ids")
    suspend fun getTimelineIds(
        @Body request: BetRadarIdsRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BetRadarIdsResponse

    /**
    Получает события таймлайна.

    @param request Тело запроса, содержащее параметры для получения событий таймлайна
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return TimelineResponse, содержащий таймлайн событий
    */
    @POST("/api/v1/widgets/stat/timeline/events")
    suspend fun getTimelineEvents(
        @Body request: TimelineRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): TimelineResponse

}
