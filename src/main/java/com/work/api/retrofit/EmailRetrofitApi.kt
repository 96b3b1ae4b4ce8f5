/*
 * Declares Retrofit calls that set, verify and change the user's email, each returning a nullable,
 * untyped BaseResponse. Each call also sends a fixed X-INTERNAL-HREQJF header whose value lists
 * names: code, or code_old and code_new for the change.
 */
package com.work.api.retrofit

import com.work.api.request.ChangeEmailRequest
import com.work.api.request.SetEmailRequest
import com.work.api.request.VerifyEmailRequest
import com.work.api.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface EmailRetrofitApi {

    @Headers("X-INTERNAL-HREQJF: code")
    @POST("/api/user/email/set/")
    suspend fun setEmail(
        @Body request: SetEmailRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<Any?>?

    @Headers("X-INTERNAL-HREQJF: code")
    @POST("/api/user/email/verify/")
    suspend fun verifyEmail(
        @Body request: VerifyEmailRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<Any?>?

    @Headers("X-INTERNAL-HREQJF: code_old,code_new")
    @POST("/api/user/email/change/")
    suspend fun changeEmail(
        @Body request: ChangeEmailRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<Any?>?

}
