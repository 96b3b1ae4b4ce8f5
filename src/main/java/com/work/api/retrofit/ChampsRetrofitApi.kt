/*
 * Declares the Retrofit call that fetches championships, returned as a BaseResponse holding a list
 * of ChampionshipsItemResponse items.
 */
package com.work.api.retrofit

import com.work.api.request.ChampionshipsRequest
import com.work.api.response.BaseResponse
import com.work.api.response.ChampionshipsItemResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ChampsRetrofitApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL,
     * ignoring any path the base URL carries.
     */
    @POST("/api/champs/")
    suspend fun getChampionships(
        @Body request: ChampionshipsRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<ChampionshipsItemResponse>>

}
