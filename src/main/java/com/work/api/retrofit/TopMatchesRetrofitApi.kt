package com.work.api.retrofit

import com.work.api.request.TopMatchesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.TopMatchResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 Retrofit API интерфейс для получения топовых матчей (Retrofit).

 Определяет HTTP-метод для получения топовых матчей,
 используя Retrofit аннотации.

 Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
 */
interface TopMatchesRetrofitApi {

    /**
     Получает список топовых матчей.

     @param request Тело запроса, содержащее параметры для получения топовых матчей
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @param googleMetricsHeader Кастомный заголовок для Google Metrics
     @return BaseResponse, содержащий топовые матчи в структуре Map<String, Map<String, Map<String, TopMatchResponse>>>
     */
    @POST("/api/topmatches/")
    suspend fun getTopMatches(
        @Body request: TopMatchesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("Google-Metrics") googleMetricsHeader: String?
    ): BaseResponse<Map<String, Map<String, Map<String, TopMatchResponse>>>>
}
