/*
 * Creates the v2 ClickHouse analytics client for AbstractApiProvider. createInstance picks the URL
 * from the custom override or from the v2 remote settings, publishes it to ApiUrlsHolder, and
 * clamps the timeout. It then builds an OkHttp client carrying the builder's interceptors and
 * wraps a Retrofit interface around it. The v2 settings also supply a providerId, which goes into
 * the config.
 */
package com.work.app.network.provider.impl

import com.google.gson.GsonBuilder
import com.work.app.model.changeClickHouseApiUrl
import com.work.app.other.ApiUrlsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CustomApiUrlsStorage
import com.work.clickhouseapiv2.ClickHouseApiV2
import com.work.clickhouseapiv2.builder.ClickHouseApiBuilder
import com.work.clickhouseapiv2.impl.ClickHouseApiImplV2
import com.work.clickhouseapiv2.retrofit.ClickHouseRetrofitApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.createRetrofitBuilder
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

class ClickHouseV2ApiProvider(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AbstractApiProvider<ClickHouseApiV2>(customApiUrlsStorage) {

    override val id: String = "click_house_api_v2_id"

    override suspend fun createInstance(): ClickHouseApiV2 {
        val settings = remoteSettingsGetter.infoSettingsState.value.clickHouseAnalyticSettingsV2
        // A non-null custom URL from the base class takes priority over the v2 remote URL.
        val url = customApiUrl ?: settings.apiUrl
        // This writes the same ClickHouse URL slot that the v1 provider writes, so whichever
        // provider builds last determines the stored value.
        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeClickHouseApiUrl(url)
        // Timeout floor of 10,000 ms: a remote 2,500 becomes 10,000, while 20,000 stays 20,000.
        val apiTimeoutMs = 10_000L.coerceAtLeast(settings.apiTimeoutMs)
        val config = ClickHouseApiV2.Config(
            providerId = settings.providerId,
            url = url,
            timeoutMs = apiTimeoutMs
        )

        val builder = ClickHouseApiBuilder(
            config = config,
            httpDataStorage = httpDataStorage,
        )
        if (defaultInterceptors.isNotEmpty()) builder.interceptors.addAll(defaultInterceptors)

        // Read, write and connect timeouts all use the same clamped value, so a slow response can
        // take up to apiTimeoutMs at each stage.
        val httpClient = OkHttpClient.Builder()
            .readTimeout(apiTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(apiTimeoutMs, TimeUnit.MILLISECONDS)
            .connectTimeout(apiTimeoutMs, TimeUnit.MILLISECONDS).apply {
                // The interceptors are added in list order, so the default interceptors run in the
                // order they were supplied.
                builder.interceptors.forEach {
                    addInterceptor(it)
                }
            }
            .build()

        // The Retrofit base URL comes from config.url, which is the same URL chosen above.
        val retrofitApi = createRetrofitBuilder(config.url).apply {
            addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            client(httpClient)
        }
            .build()
            .create(ClickHouseRetrofitApi::class.java)

        // The implementation receives the builder's storage instead of the constructor's
        // httpDataStorage.
        return ClickHouseApiImplV2(
            config = config,
            httpDataStorage = builder.storage,
            api = retrofitApi,
        )
    }
}
