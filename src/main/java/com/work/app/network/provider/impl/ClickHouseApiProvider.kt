/*
 * Creates the ClickHouse analytics client for the AbstractApiProvider base class. createInstance
 * takes the URL from the custom override or from remote settings, records it in ApiUrlsHolder,
 * enforces a minimum timeout, and builds an HTTP client from the builder's interceptor list.
 */
package com.work.app.network.provider.impl

import com.work.app.model.changeClickHouseApiUrl
import com.work.app.other.ApiUrlsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CustomApiUrlsStorage
import com.work.clickhouseapi.ClickHouseApi
import com.work.clickhouseapi.builder.ClickHouseApiBuilder
import com.work.clickhouseapi.impl.ClickHouseApiImpl
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.NetworkClientBuilder
import kotlin.ranges.coerceAtLeast
import okhttp3.Interceptor

class ClickHouseApiProvider(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AbstractApiProvider<ClickHouseApi>(customApiUrlsStorage) {

    override val id: String = "click_house_api_id"

    override suspend fun createInstance(): ClickHouseApi {
        val settings = remoteSettingsGetter.infoSettingsState.value.clickHouseAnalyticSettings
        // A non-null custom URL from the base class takes priority over the remotely configured
        // one.
        val url = customApiUrl ?: settings.apiUrl
        // The URL is recorded before the client is built, so it is stored even if a later step
        // throws.
        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeClickHouseApiUrl(url)
        // Sets a floor of 10,000 ms: a remote 3,000 becomes 10,000, while 15,000 stays 15,000.
        val apiTimeoutMs = 10_000L.coerceAtLeast(settings.apiTimeoutMs)
        val config = ClickHouseApi.Config(url = url, timeoutMs = apiTimeoutMs)

        val builder = ClickHouseApiBuilder(
            config = config,
            httpDataStorage = httpDataStorage,
        )
        if (defaultInterceptors.isNotEmpty()) builder.interceptors.addAll(defaultInterceptors)

        // Only the builder's interceptor list is used here; the client gets the same timeout as
        // the config.
        val httpClient = NetworkClientBuilder.createClient(
            baseUrl = url,
            timeoutMillis = apiTimeoutMs,
            interceptors = builder.interceptors,
        )

        return ClickHouseApiImpl(
            config = config,
            httpDataStorage = httpDataStorage,
            client = httpClient,
        )
    }
}
