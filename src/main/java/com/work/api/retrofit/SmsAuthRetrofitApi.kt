/*
 * Declares Retrofit calls for SMS login: sending a code, then authorising with it. Each call
 * returns a nullable BaseResponse around a nullable payload.
 */
package com.work.api.retrofit

import com.work.api.request.CheckCodeRequest
import com.work.api.request.SendCodeRequest
import com.work.api.response.BaseResponse
import com.work.api.response.CheckCodeResponse
import com.work.api.response.SendCodeResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface SmsAuthRetrofitApi {

    /**
     * This call shares the send2 path and this fixed X-INTERNAL-HREQJF header with
     * Recovery2RetrofitApi.sendCodeViaCaptcha. Retrofit drops the X-Device header when it is null.
     */
    @Headers("X-INTERNAL-HREQJF: h_app_id,g_hash_token,h_hash_token")
    @POST("/api/user/sendcode/send2/")
    suspend fun sendSmsCode(
        @Body request: SendCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String,
        @Header("X-Device") xDeviceHeader: String?
    ): BaseResponse<SendCodeResponse?>?


    @Headers("X-INTERNAL-HREQJF: code")
    @POST("/api/user/authorizebycode/")
    suspend fun authorizeByCode(
        @Body request: CheckCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CheckCodeResponse?>?

}
