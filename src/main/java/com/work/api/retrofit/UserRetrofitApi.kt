package com.work.api.retrofit

import com.work.api.request.AppAuthTokenRequest
import com.work.api.request.CancelTransaction2Request
import com.work.api.request.CancelTransactionRequest
import com.work.api.request.ChangePasswordRequest
import com.work.api.request.ChangePasswordViaCodeRequest
import com.work.api.request.MessagesCountRequest
import com.work.api.request.MessagesRequest
import com.work.api.request.ReadAllMessagesRequest
import com.work.api.request.ReadMessageRequest
import com.work.api.response.AppAuthTokenResponse
import com.work.api.response.BaseResponse
import com.work.api.response.CancelTransaction2Response
import com.work.api.response.CancelTransactionResponse
import com.work.api.response.MessagesCountResponse
import com.work.api.response.MessagesResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
Retrofit API для управления пользовательскими данными и настройками (Retrofit).

Определяет HTTP-методы для работы с пользовательской информацией, аутентификацией,
настройками, используя Retrofit аннотации.

Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
*/
interface UserRetrofitApi {

    /**
    Получает список сообщений для пользователя.

    @param request Тело запроса, содержащее параметры для получения сообщений
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий список сообщений
    */
    @POST("/api/user/messages/")
    suspend fun getMessages(
        @Body request: MessagesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<List<MessagesResponse>>

    /**
    Помечает конкретное сообщение как прочитанное.

    @param request Тело запроса, содержащее информацию о сообщении
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции
    */
    @POST("/api/user/messages/read/")
    suspend fun markMessageAsRead(
        @Body request: ReadMessageRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<Any>

    /**
    Помечает все сообщения пользователя как прочитанные.

    @param request Тело запроса, содержащее параметры для пометки всех сообщений
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции
    */
    @POST("/api/user/messages/mark_all_as_read/")
    suspend fun markAllMessagesAsRead(
        @Body request: ReadAllMessagesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<String>

    /**
     * Fetches the user's message count as MessagesCountResponse. Like getMessages, it sends no
     * X-INTERNAL-HREQJF header, so no request fields are named for it. The leading slash makes
     * Retrofit resolve this path from the host root instead of appending it to the base URL path.
     * requestId is non-null and is always sent as X-INTERNAL-REQUEST-ID.
     */
    @POST("/api/user/messages/count/")
    suspend fun getMessagesCount(
        @Body request: MessagesCountRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<MessagesCountResponse>

    /**
    Изменяет пароль пользователя (с использованием старого пароля).

    @param request Тело запроса, содержащее старый пароль и новый пароль
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции
    */
    @Headers("X-INTERNAL-HREQJF: passwr,new_passw")
    @POST("api/user/passchange/")
    suspend fun changePassword(
        @Body request: ChangePasswordRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<Any>

    /**
    Изменяет пароль пользователя через код верификации.

    @param request Тело запроса, содержащее код верификации, номер телефона и новый пароль
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции
    */
    @Headers("X-INTERNAL-HREQJF: code,telnum,new_password")
    @POST("api/user/changepassbycode/")
    suspend fun changePasswordByCode(
        @Body request: ChangePasswordViaCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<Any>

    /**
    Получает токен аутентификации приложения.

    @param request Тело запроса, содержащее параметры аутентификации
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий токен аутентификации
    */
    @POST("/api/user/oauth/get_token/")
    suspend fun getAppAuthToken(
        @Body request: AppAuthTokenRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<AppAuthTokenResponse>

    /**
    Отменяет транзакцию.

    @param request Тело запроса, содержащее информацию о транзакции для отмены
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции отмены транзакции
    */
    @POST("/api/user/inout/back/")
    suspend fun cancelTransaction(
        @Body request: CancelTransactionRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<CancelTransactionResponse>

    /**
    Отменяет транзакцию через эндпоинт ltolback.

    @param request Тело запроса, содержащее информацию о транзакции для отмены
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции отмены транзакции
    */
    @POST("/api/user/inout/ltolback/")
    suspend fun cancelLobbyTransaction(
        @Body request: CancelTransaction2Request,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<CancelTransaction2Response>

}
