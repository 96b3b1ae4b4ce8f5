/*
 * Declares Retrofit calls for match data: status types, stakes for one match, results, live and
 * per-sport slices, search, championship matches, results by date and custom slices. Every method
 * is a suspend POST with a body and a request-id header. getMatchesBySport alone adds an optional
 * Google-Metrics header, which Retrofit omits when the value is null. getLiveMatches and
 * getMatchesBySport share /api/slice/ and the same response type; they differ only in request body
 * type and that extra header.
 */
package com.work.api.retrofit

import com.work.api.request.ChampMatchesRequest
import com.work.api.request.LiveMatchesRequest
import com.work.api.request.MatchRequest
import com.work.api.request.MatchResultRequest
import com.work.api.request.MatchTypeRequest
import com.work.api.request.MatchesBySportRequest
import com.work.api.request.MatchesRequest
import com.work.api.request.MatchesTypesRequest
import com.work.api.request.ResultsByRequest
import com.work.api.request.SearchMatchesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.ChampMatchesResponse
import com.work.api.response.MatchItemResponse
import com.work.api.response.MatchResponse
import com.work.api.response.MatchResultItemResponse
import com.work.api.response.MatchTypeResponse
import com.work.api.response.MatchesBySportResponse
import com.work.api.response.ResultByDateResponse
import com.work.api.response.SearchMatchesResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Most methods wrap a nullable payload, but getChampMatches and getResultsByDate declare a
 * nullable wrapper around a non-null payload. For those two, only the outer value needs a null
 * check.
 */
interface MatchRetrofitApi {

    /**
     * getMatchTypes below uses the same /api/match_status/all/ path as
     * HistoryRetrofitApi.getMatchTypes, but it allows null list elements, so callers here must
     * filter them out. getMatchType, by contrast, returns a single nullable MatchTypeResponse.
     */
    @POST("/api/match_status/")
    suspend fun getMatchType(
        @Body request: MatchTypeRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<MatchTypeResponse?>?

    @POST("/api/match_status/all/")
    suspend fun getMatchTypes(
        @Body request: MatchesTypesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<MatchTypeResponse?>?>?

    @POST("/api/stakes/")
    suspend fun getStakes(
        @Body request: MatchRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<MatchResponse?>?

    @POST("/api/matchresult/")
    suspend fun getMatchResults(
        @Body request: MatchResultRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<MatchResultItemResponse?>?>?

    @POST("/api/slice/")
    suspend fun getLiveMatches(
        @Body request: LiveMatchesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<MatchesBySportResponse>?>?

    @POST("/api/search/")
    suspend fun searchMatches(
        @Body request: SearchMatchesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<SearchMatchesResponse?>?

    @POST("/api/slice/")
    suspend fun getMatchesBySport(
        @Body request: MatchesBySportRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String,
        @Header("Google-Metrics") googleMetricsHeader: String?
    ): BaseResponse<List<MatchesBySportResponse>?>?

    @POST("/api/matches/")
    suspend fun getChampMatches(
        @Body request: ChampMatchesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<ChampMatchesResponse>?

    @POST("/api/results/")
    suspend fun getResultsByDate(
        @Body request: ResultsByRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<ResultByDateResponse>>?

    @POST("/api/custom_slice/")
    suspend fun getCustomSliceMatches(
        @Body request: MatchesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<MatchItemResponse>?>?

}
