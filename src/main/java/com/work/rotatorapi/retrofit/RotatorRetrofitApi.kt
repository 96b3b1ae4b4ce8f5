/*
 * Retrofit GET to the full URL given by the caller. Login, OS, version, request id and country
 * code are sent as headers.
 */
package com.work.rotatorapi.retrofit

import com.work.rotatorapi.response.ProxyUrlResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface RotatorRetrofitApi {

    @GET
    suspend fun fetchProxyUrl(
        @Url url: String,
        @Header("LOGIN") login: String?,
        @Header("OSTYPE") osType: String,
        @Header("VERSION") version: String,
        @Header("X-INTERNAL-REQUEST-ID") requestId: String,
        @Header("APPCC") countryCode: String?
    ): ProxyUrlResponse
}
