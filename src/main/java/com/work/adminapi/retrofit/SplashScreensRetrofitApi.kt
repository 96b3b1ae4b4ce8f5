/*
 * Declares one suspend GET that returns SplashScreensResponse. The language id, bundle id and app
 * version are sent as query parameters, and the request id is sent as a header.
 */
package com.work.adminapi.retrofit

import com.work.adminapi.response.SplashScreensResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SplashScreensRetrofitApi {

    /**
     *  Цепляем сплэшскрины
     */
    @GET("/api/mobile/splashscreens")
    suspend fun fetchSplashScreens(
        @Query("lang_id") langId: Int,
        @Query("bundle_id") bundleId: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Query("app_v") appVersion: String
    ): SplashScreensResponse

}
