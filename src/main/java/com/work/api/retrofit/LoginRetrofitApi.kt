/*
 * Declares Retrofit calls for logging in, reading user info and reading the balance. logIn and
 * getUserInfo both return UserInfoResponse and carry the same fixed X-INTERNAL-HRESPJF header
 * listing t and e. getBalance returns a nullable String payload.
 */
package com.work.api.retrofit

import com.work.api.request.BalanceRequest
import com.work.api.request.LoginRequest
import com.work.api.request.UserInfoRequest
import com.work.api.response.BaseResponse
import com.work.api.response.UserInfoResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginRetrofitApi {
    /**
     * This header is fixed at compile time and is sent on every logIn call, in addition to the
     * request-id header.
     */
    @Headers("X-INTERNAL-HRESPJF: t,e")
    @POST("/api/autorize/")
    suspend fun logIn(
        @Body request: LoginRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<UserInfoResponse?>?

    @Headers("X-INTERNAL-HRESPJF: t,e")
    @POST("/api/user/info/")
    suspend fun getUserInfo(
        @Body request: UserInfoRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<UserInfoResponse?>?

    @POST("/api/user/balance/")
    suspend fun getBalance(
        @Body request: BalanceRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<String?>?

}
