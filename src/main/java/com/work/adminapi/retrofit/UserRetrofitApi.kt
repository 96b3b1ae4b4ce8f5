/*
 * Declares two suspend POSTs with no return type, so their responses are discarded. storeUser
 * sends a StoreRequest with login, auth token and session hash headers, plus fixed request and
 * response headers naming phone, email and phone_last4. logout sends only a LogoutRequest and the
 * request id.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.LogoutRequest
import com.work.adminapi.request.StoreRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserRetrofitApi {

    /**
     *  Сохраняем данные юзера
     */
    @Headers("X-INTERNAL-HREQJF: phone,email,phone_last4", "X-INTERNAL-HRESPJF: phone,email,phone_last4")
    @POST("/api/mobile/v2/user/store")
    suspend fun storeUser(
        @Body request: StoreRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("X-Login") headerLogin: String,
        @Header("X-Auth") headerAuthToken: String,
        @Header("X-Session") headerSessionHash: String
    )

    /**
     * Выход
     */
    @POST("/api/users/logout")
    suspend fun logout(
        @Body request: LogoutRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    )

}
