/*
 * Implements RotatorApi on the Retrofit interface. getProxyUrl runs inside SimpleApi's
 * makeSimpleRequest, which supplies the request id. It returns the "proxy" field of the response.
 */
package com.work.rotatorapi.impl

import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import com.work.networkext.utils.checkResponseField
import com.work.rotatorapi.RotatorApi
import com.work.rotatorapi.retrofit.RotatorRetrofitApi

internal class RotatorApiImpl(
    httpDataStorage: HttpDataStorage,
    private val config: RotatorApi.Config,
    private val retrofitApi: RotatorRetrofitApi
) : SimpleApi(httpDataStorage), RotatorApi {
    // Each call names its full URL, so the rotator has no base URL of its own.
    override val url: String = ""

    /**
     * The country code is upper-cased, so "us" is sent as "US". A null code or login stays null,
     * and Retrofit leaves that header out.
     */
    override suspend fun getProxyUrl(
        obfuscatedUrl: String,
        login: String?,
        countryCode: String?
    ) = makeSimpleRequest { requestId ->
        val url = retrofitApi.fetchProxyUrl(
            url = obfuscatedUrl,
            login = login,
            osType = config.headerOs,
            version = config.headerAppVersion,
            requestId = requestId,
            countryCode = countryCode?.uppercase()
        ).url
        // The value is checked under its JSON name before it is unwrapped. If it is still null at
        // the next line, the !! throws.
        url.checkResponseField("proxy")
        url!!
    }
}
