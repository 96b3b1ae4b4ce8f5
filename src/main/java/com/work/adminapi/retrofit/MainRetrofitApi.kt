/*
 * Declares three suspend GETs for the main screen: section hashes, the sections themselves, and
 * top matches from a URL the caller builds. is_new and is_auth are sent as strings rather than
 * booleans, and a null login is left out of the query.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.response.MainSectionsHashResponse
import com.work.adminapi.response.MainSectionsResponse
import com.work.adminapi.response.TopMatchesResponse
import com.work.networkext.retry.RetryOnError
import com.work.networkext.retry.handlers.AllErrorsRetryHandler
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface MainRetrofitApi {

    /**
     *  Хеши секций
     */
    @GET("/api/mobile/main/hash")
    suspend fun fetchMainHash(
        @Query("login") login: String?,
        @Query("lang_id") langId: Int,
        @Query("bundle_id") bundleId: String,
        @Query("is_new") isNewUser: String,
        @Query("is_auth") isAuthorized: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): MainSectionsHashResponse

    /**
     *  main секции и матчи
     */
    @GET("/api/mobile/main")
    @RetryOnError(
        maxRetries = 2,
        intervalMs = 2000,
        handlerClass = AllErrorsRetryHandler::class
    )
    /**
     * Carries RetryOnError with maxRetries 2, intervalMs 2000 and AllErrorsRetryHandler, which
     * fetchMainHash lacks. It otherwise takes the same parameters as fetchMainHash.
     */
    suspend fun fetchMainSections(
        @Query("login") login: String?,
        @Query("lang_id") langId: Int,
        @Query("bundle_id") bundleId: String,
        @Query("is_new") isNewUser: String,
        @Query("is_auth") isAuthorized: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): MainSectionsResponse

    /**
     *  top-matches
     */
    @GET
    @RetryOnError(
        maxRetries = 2,
        intervalMs = 2000,
        handlerClass = AllErrorsRetryHandler::class
    )
    suspend fun fetchTopMatches(
        @Url url: String,
        @Query("login") login: String?,
        @Query("is_new") isNewUser: String?,
        @Query("is_auth") isAuthorized: String?,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String
    ): TopMatchesResponse

}
