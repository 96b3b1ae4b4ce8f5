/*
 * Declares Retrofit calls that update the favourites and fetch the favourite matches list.
 */
package com.work.api.retrofit

import com.work.api.request.FavouritesListRequest
import com.work.api.request.FavouritesRequest
import com.work.api.response.BaseResponse
import com.work.api.response.MatchItemResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FavouritesRetrofitApi {

    /**
     * updateFavourites leaves the payload untyped as Any?. getFavouritesList returns
     * MatchItemResponse items, and both its wrapper and its list are nullable.
     */
    @POST("/api/favorites/")
    suspend fun updateFavourites(
        @Body request: FavouritesRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<Any?>?

    @POST("/api/favorites/list/")
    suspend fun getFavouritesList(
        @Body request: FavouritesListRequest,
        @Header("X-INTERNAL-REQUEST-ID") key: String
    ): BaseResponse<List<MatchItemResponse>?>?
}
