/*
 * Declares Retrofit calls that fetch the deposit list and the withdrawal list, each returning a
 * nullable PaymentsResponse.
 */
package com.work.api.retrofit

import com.work.api.request.PaymentsRequest
import com.work.api.response.BaseResponse
import com.work.api.response.PaymentsResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PaymentRetrofitApi {

    /**
     * Both calls take PaymentsRequest and return PaymentsResponse, so the same request type serves
     * either endpoint.
     */
    @POST("/api/pay/deposit/list/")
    suspend fun getDepositList(
        @Body request: PaymentsRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<PaymentsResponse?>?

    @POST("/api/pay/withdraw/list")
    suspend fun getWithdrawList(
        @Body request: PaymentsRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<PaymentsResponse?>?

}
