package com.work.api.retrofit

import com.work.api.request.PlaceSpecialOfferRequest
import com.work.api.request.SpecialOffersRequest
import com.work.api.response.BaseResponse
import com.work.api.response.SpecialOffersResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
Retrofit API интерфейс для работы с эндпоинтами секции специальных предложений (Retrofit).

Определяет HTTP-методы для получения списка специальных предложений и размещения специального предложения,
используя Retrofit аннотации.

Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
*/
interface SpecialOffersRetrofitApi {

    /**
    Получает список специальных предложений.

    @param request Тело запроса, содержащее параметры специальных предложений
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий структуру с данными специальных предложений
    */
    @POST("/api/spec/")
    suspend fun getSpecialOffers(
        @Body request: SpecialOffersRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<List<SpecialOffersResponse>>

    /**
    Размещает специальное предложение.

    @param request Тело запроса, содержащее параметры для размещения специального предложения
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции
    */
    @POST("/api/spec/set/")
    suspend fun placeSpecialOffer(
        @Body request: PlaceSpecialOfferRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<Any>

}
