package com.work.api.retrofit

import com.work.api.request.BalanceRequest
import com.work.api.request.TransactionsRequest
import com.work.api.request.UserInfoRequest
import com.work.api.response.BaseResponse
import com.work.api.response.TransactionsResponse
import com.work.api.response.UserInfoResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 Retrofit API менеджмента данных пользователя (Retrofit).

 Определяет HTTP-методы для управления данными пользователя,
 используя Retrofit аннотации.

 Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
 */
interface User2RetrofitApi {

    /**
     Получает баланс пользователя.

     @param request Тело запроса, содержащее параметры для получения баланса
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий баланс пользователя в виде строки
     */
    @POST("/api/user/balance/")
    suspend fun getBalance(
        @Body request: BalanceRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<String>

    /**
     Получает информацию о пользователе.

     @param request Тело запроса, содержащее параметры для получения информации о пользователе
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий информацию о пользователе
     */
    @Headers("X-INTERNAL-HRESPJF: t,e")
    @POST("/api/user/info/")
    suspend fun getUserInfo(
        @Body request: UserInfoRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<UserInfoResponse>

    /**
     Получает список транзакций пользователя.

     @param request Тело запроса, содержащее параметры для получения транзакций
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий список транзакций в виде TransactionsResponse
     */
    @POST("/api/user/inout/")
    suspend fun getTransactions(
        @Body request: TransactionsRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<TransactionsResponse>

}
