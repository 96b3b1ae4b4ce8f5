/*
 * Builds the IP-info API client on demand. createInstance picks a custom URL from the inherited
 * storage or falls back to a fixed default, and records that choice in the shared ApiUrlsHolder.
 * It then wires a config, the shared HTTP data storage and the default interceptors into a network
 * client with a 5-second timeout.
 */
package com.work.app.network.provider.impl

import com.work.app.model.changeIpInfoApiUrl
import com.work.app.other.ApiUrlsHolder
import com.work.app.storage.CustomApiUrlsStorage
import com.work.ipinfoapi.IpInfoApi
import com.work.ipinfoapi.builder.IpInfoApiBuilder
import com.work.ipinfoapi.impl.IpInfoApiImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.NetworkClientBuilder
import okhttp3.Interceptor

class IpInfoApiProviderImpl(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
) : AbstractApiProvider<IpInfoApi>(customApiUrlsStorage) {

    override val id: String = "ip_info_api_id"

    override suspend fun createInstance(): IpInfoApi {
        // Reads the inherited property once into a local, so the null fallback and every later use
        // see the same URL.
        val customApiUrl = customApiUrl

        val apiUrl = customApiUrl ?: "https://api.seeip.org/"

        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeIpInfoApiUrl(apiUrl)

        val ipInfoApiConfig = IpInfoApi.Config(
            url = apiUrl,
        )

        val ipInfoApiBuilder = IpInfoApiBuilder(
            config = ipInfoApiConfig,
            httpDataStorage = httpDataStorage,
        )

        if (defaultInterceptors.isNotEmpty()) {
            ipInfoApiBuilder.interceptors.addAll(defaultInterceptors)
        }

        // The interceptor list comes from the builder, so the default interceptors added above
        // reach this client.
        val httpClient = NetworkClientBuilder.createClient(
            baseUrl = apiUrl,
            timeoutMillis = 5000L,
            interceptors = ipInfoApiBuilder.interceptors,
        )

        return IpInfoApiImpl(
            config = ipInfoApiConfig,
            httpDataStorage = httpDataStorage,
            httpClient = httpClient,
        )
    }

}
