/*
 * Declares two suspend GETs whose whole address comes from the caller through @Url: an absolute
 * URL replaces the base URL, and a relative one is resolved against it. One parses into
 * CategoriesTagsResponse, the other into CategoriesInfoResponse.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.response.CategoriesInfoResponse
import com.work.adminapi.response.CategoriesTagsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface InfoRetrofitApi {

    /**
     *  Цепляем теги
     */
    @GET
    suspend fun fetchCategoriesTags(
        @Url url: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): CategoriesTagsResponse

    /**
     *  Цепляем инфу
     */
    @GET
    suspend fun fetchCategoriesInfo(
        @Url url: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): CategoriesInfoResponse

}
