package com.work.api.retrofit

import com.work.api.request.DeleteDeviceTokenRequest
import com.work.api.request.DeviceTokenRequest
import com.work.api.request.SessionByDeviceTokenRequest
import com.work.api.response.BaseResponse
import com.work.api.response.DeviceTokenResponse
import com.work.api.response.SessionByDeviceTokenResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 Retrofit API для действий пользователя (Retrofit).

 Определяет HTTP-методы для выполнения действий пользователя, связанных с токенами устройств,
 используя Retrofit аннотации.

 Все методы являются suspend-функциями, совместимыми с корутинами Kotlin.
 */
interface UserActionsRetrofitApi {

    /**
     Назначает токен устройства пользователю.

     @param request Тело запроса, содержащее данные для назначения токена устройства
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий информацию о токене устройства
     */
    @Headers("X-INTERNAL-HREQJF: device_token")
    @POST("/api/user/devicetoken/assign/")
    suspend fun assignDeviceToken(
        @Body request: DeviceTokenRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<DeviceTokenResponse>

    /**
     Получает сессию по токену устройства.

     @param request Тело запроса, содержащее токен устройства
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, содержащий данные сессии
     */
    @Headers("X-INTERNAL-HREQJF: device_token")
    @POST("/api/user/devicetoken/getsession/")
    suspend fun getSessionByDeviceToken(
        @Body request: SessionByDeviceTokenRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<SessionByDeviceTokenResponse>

    /**
     Удаляет токен устройства.

     @param request Тело запроса, содержащее токен устройства для удаления
     @param requestId Уникальный идентификатор запроса для отслеживания и отладки
     @return BaseResponse, подтверждающий удаление токена
     */
    @Headers("X-INTERNAL-HREQJF: device_token")
    @POST("/api/user/devicetoken/delete/")
    suspend fun deleteDeviceToken(
        @Body request: DeleteDeviceTokenRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<Any>

}
