/*
 * Declares Retrofit calls for password recovery: three variants that request a code, then checking
 * the code and setting a new password. The three send variants post to one path with different
 * bodies and all return RecoveryMessageIdResponse. The last two calls share another path.
 */
package com.work.api.retrofit

import com.work.api.request.RecoveryChangePasswordRequest
import com.work.api.request.RecoveryCheckCodeRequest
import com.work.api.request.RecoveryCheckPhoneRequest
import com.work.api.request.RecoveryContinueViaBirthdayRequest
import com.work.api.request.RecoveryContinueViaCaptchaRequest
import com.work.api.response.BaseResponse
import com.work.api.response.RecoveryChangePasswordResponse
import com.work.api.response.RecoveryCheckCodeResponse
import com.work.api.response.RecoveryMessageIdResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface Recovery2RetrofitApi {

    /**
     * Only this send variant carries the fixed X-INTERNAL-HREQJF header listing h_app_id,
     * g_hash_token and h_hash_token.
     */
    @Headers("X-INTERNAL-HREQJF: h_app_id,g_hash_token,h_hash_token")
    @POST("/api/user/sendcode/send2/")
    suspend fun sendCodeViaCaptcha(
        @Body request: RecoveryContinueViaCaptchaRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String,
        @Header("X-Device") xDeviceHeader: String?
    ): BaseResponse<RecoveryMessageIdResponse>

    /**
     * The nullable X-Device header is left off the request by Retrofit when null, as in the other
     * two send variants.
     */
    @POST("/api/user/sendcode/send2/")
    suspend fun sendCodeViaBirthday(
        @Body request: RecoveryContinueViaBirthdayRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String,
        @Header("X-Device") xDeviceHeader: String?
    ): BaseResponse<RecoveryMessageIdResponse>

    @POST("/api/user/sendcode/send2/")
    suspend fun sendCodeToPhone(
        @Body request: RecoveryCheckPhoneRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String,
        @Header("X-Device") xDeviceHeader: String?
    ): BaseResponse<RecoveryMessageIdResponse>

    /**
     * This call and changePasswordByCode post to the same path. They differ in body type, response
     * type and the fixed header on the second.
     */
    @POST("/api/user/changepassbycode/v2/")
    suspend fun checkRecoveryCode(
        @Body request: RecoveryCheckCodeRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<RecoveryCheckCodeResponse>

    /**
     * The header lists new_password and is sent only with this call.
     */
    @Headers("X-INTERNAL-HREQJF: new_password")
    @POST("/api/user/changepassbycode/v2/")
    suspend fun changePasswordByCode(
        @Body request: RecoveryChangePasswordRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<RecoveryChangePasswordResponse>
}
