/*
 * Declares the Retrofit call that posts a bonus-info request and returns the parsed BaseResponse
 * of BonusInfoResponse.
 */
package com.work.api.retrofit

import com.work.api.request.BonusInfoRequest
import com.work.api.response.BaseResponse
import com.work.api.response.BonusInfoResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BonusInfoRetrofitApi {

    /**
     * The return type is non-null, unlike many calls in these interfaces, so no null check is
     * declared for callers.
     */
    @POST("/api/actions/bonusinfo/")
    suspend fun getBonusInfo(
        @Body request: BonusInfoRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<BonusInfoResponse>

}
