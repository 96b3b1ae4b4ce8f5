/*
 * Declares the Retrofit call that registers a user by code and returns a RegisterResponse.
 */
package com.work.api.retrofit

import com.work.api.request.RegisterRequest
import com.work.api.response.BaseResponse
import com.work.api.response.RegisterResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RegistrationRetrofitApi {

    /**
     * Two fixed headers go out together: X-INTERNAL-HREQJF listing code, pwd and birthdate, and
     * X-INTERNAL-HRESPJF listing user_ssid.
     */
    @Headers(
        "X-INTERNAL-HREQJF: code,pwd,birthdate",
        "X-INTERNAL-HRESPJF: user_ssid"
    )
    @POST("/api/user/registrationbycode/")
    suspend fun register(
        @Body request: RegisterRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<RegisterResponse>
}
