package com.work.api.retrofit

import com.work.api.request.VCheckEmailCodeRequest
import com.work.api.request.VCheckPhoneCodeRequest
import com.work.api.request.VSendEmailCodeRequest
import com.work.api.request.VSendPersonalDataRequest
import com.work.api.request.VSendPhoneCodeRequest
import com.work.api.response.BaseResponse
import com.work.api.response.VerificationResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
Retrofit API для управления верификацией пользователей (Retrofit).

Определяет HTTP-методы для процессов верификации телефона, электронной почты и персональных данных,
используя Retrofit аннотации.

Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
*/
interface VerificationRetrofitApi {

    /**
    Проверяет код верификации, отправленный на телефон пользователя.

    @param request Тело запроса, содержащее код верификации
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции верификации
    */
    @Headers("X-INTERNAL-HREQJF: code")
    @POST("/api/user/verification/verify_phone/")
    suspend fun verifyPhoneCode(
        @Body request: VCheckPhoneCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<VerificationResponse>

    /**
    Проверяет код верификации, отправленный на электронную почту пользователя.

    @param request Тело запроса, содержащее код верификации
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции верификации
    */
    @Headers("X-INTERNAL-HREQJF: code")
    @POST("/api/user/verification/verify_email/")
    suspend fun verifyEmailCode(
        @Body request: VCheckEmailCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<VerificationResponse>

    /**
    Отправляет код верификации на телефон пользователя.

    @param request Тело запроса, содержащее номер телефона и токены
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции отправки кода
    */
    @Headers("X-INTERNAL-HREQJF: h_app_id,g_hash_token,h_hash_token")
    @POST("/api/user/verification/send_phone/")
    suspend fun sendPhoneCode(
        @Body request: VSendPhoneCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<VerificationResponse>

    /**
    Отправляет личные данные для верификации.

    @param request Тело запроса, содержащее личные данные пользователя
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции отправки данных
    */
    @Headers("X-INTERNAL-HREQJF: id_num,secret_question,secret_answer")
    @POST("/api/user/verification/send_data/")
    suspend fun sendPersonalData(
        @Body request: VSendPersonalDataRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<VerificationResponse>

    /**
    Отправляет код верификации на электронную почту пользователя.

    @param request Тело запроса, содержащее адрес электронной почты
    @param requestId Уникальный идентификатор запроса для отслеживания и отладки
    @return BaseResponse, содержащий результат операции отправки кода
    */
    @POST("/api/user/verification/send_email/")
    suspend fun sendEmailCode(
        @Body request: VSendEmailCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<VerificationResponse>

}
