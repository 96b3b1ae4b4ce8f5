/*
 * Declares two suspend calls: logSelectedGif POSTs a LogSelectedGifRequest and types its reply
 * Any?, and fetchGifs GETs one page of results for an emotion. The fetchGifs path has no leading
 * slash, so Retrofit resolves it under the base URL's path, while the POST path is resolved from
 * the host root.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.request.LogSelectedGifRequest
import com.work.adminapi.response.GifsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GifRetrofitApi {

    /**
     *  гифки
     */
    @POST("/api/mobile/gifs/sharing")
    suspend fun logSelectedGif(
        @Body request: LogSelectedGifRequest,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): Any?

    /**
     *  цепляем гифки
     */
    @GET("api/mobile/gifs/paginate")
    suspend fun fetchGifs(
        @Query("page") page: Int,
        @Query("results") results: Int,
        @Query("emotion") emotion: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): GifsResponse

}
