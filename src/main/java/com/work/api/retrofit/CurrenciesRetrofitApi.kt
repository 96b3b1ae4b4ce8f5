/*
 * Declares the Retrofit call that fetches currencies as a BaseResponse holding a list of
 * CurrenciesResponse items.
 */
package com.work.api.retrofit

import com.work.api.request.CurrenciesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.CurrenciesResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CurrenciesRetrofitApi {
    /**
     * requestId is a non-null String, so every call must supply a header value.
     */
    @POST("/api/currencies/")
    suspend fun getCurrencies(
        @Body request: CurrenciesRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): BaseResponse<List<CurrenciesResponse>>
}
