/*
 * Declares Retrofit calls for the user's history: match status types, a history page, whether
 * history can be cleared, clearing it, and looking up and saving a cash-out. Every method is a
 * suspend POST taking a body and a request-id header. Every return type is a nullable BaseResponse
 * around a nullable payload, so callers must null-check both the wrapper and its data.
 */
package com.work.api.retrofit

import com.work.api.request.CanClearHistoryRequest
import com.work.api.request.CashOutRequest
import com.work.api.request.ClearHistoryRequest
import com.work.api.request.FindOutCashOutRequest
import com.work.api.request.HistoryPageRequest
import com.work.api.request.MatchesTypesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.CanClearHistoryResponse
import com.work.api.response.CashOutResponse
import com.work.api.response.ClearHistoryResponse
import com.work.api.response.FindOutCashOutResponse
import com.work.api.response.HistoryPageResponse
import com.work.api.response.MatchTypeResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HistoryRetrofitApi {

    /**
     * This call posts to the same /api/match_status/all/ path as MatchRetrofitApi.getMatchTypes,
     * but here the list elements are declared non-null. The other declaration allows null
     * elements, so the two interfaces type the same response differently.
     */
    @POST("/api/match_status/all/")
    suspend fun getMatchTypes(
        @Body request: MatchesTypesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<MatchTypeResponse>?>?

    @POST("/api/user/history/")
    suspend fun getHistoryPage(
        @Body request: HistoryPageRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<HistoryPageResponse?>?

    @POST("/api/user/history/able_to_clear/")
    suspend fun canClearHistory(
        @Body request: CanClearHistoryRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CanClearHistoryResponse?>?

    @POST("/api/user/history/clear/")
    suspend fun clearHistory(
        @Body request: ClearHistoryRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<ClearHistoryResponse?>?

    @POST("/api/user/cashout/get_cashout/")
    suspend fun findOutCashOut(
        @Body request: FindOutCashOutRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<FindOutCashOutResponse?>?

    @POST("/api/user/cashout/save_cashout/")
    suspend fun saveCashOut(
        @Body request: CashOutRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<CashOutResponse?>?

}
