/*
 * Declares the Retrofit call that fetches available languages as a BaseResponse of
 * LanguagesResponse.
 */
package com.work.api.retrofit

import com.work.api.request.LanguagesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.LanguagesResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LanguageRetrofitApi {

    /**
     * The return type is non-null, so no null handling is declared for the wrapper.
     */
    @POST("/api/langs/")
    suspend fun getLanguages(
        @Body request: LanguagesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<LanguagesResponse>

}
