/*
 * Builds the live-chat API client on demand. createInstance picks a custom URL or a fixed default,
 * records it in the shared ApiUrlsHolder, and collects the default interceptors on a
 * LivechatApiBuilder. It then builds its own OkHttp client with 120-second timeouts and a Retrofit
 * service using lenient Gson. Finally it passes the builder's config, storage and provider,
 * together with that service, to LivechatApiImpl.
 */
package com.work.app.network.provider.impl

import com.google.gson.GsonBuilder
import com.work.app.model.changeLiveChatApiUrl
import com.work.app.other.ApiUrlsHolder
import com.work.app.storage.CustomApiUrlsStorage
import com.work.livechatapi.LivechatApi
import com.work.livechatapi.builder.LivechatApiBuilder
import com.work.livechatapi.impl.LivechatApiImpl
import com.work.livechatapi.retrofit.LivechatRetrofitApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.utils.createRetrofitBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

class LivechatApiProviderImpl(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val provider: LivechatApi.Provider,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
) : AbstractApiProvider<LivechatApi>(customApiUrlsStorage) {

    override val id: String = "live_chat_api_id"

    override suspend fun createInstance(): LivechatApi {
        val customApiUrl = customApiUrl

        // A custom URL replaces the default as given, with no trimming or scheme check.
        val apiUrl = customApiUrl ?: "https://api.sellanor.com/"

        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeLiveChatApiUrl(apiUrl)

        val livechatApiConfig = LivechatApi.Config(
            url = apiUrl,
        )

        val livechatApiBuilder = LivechatApiBuilder(
            config = livechatApiConfig,
            provider = provider,
            httpDataStorage = httpDataStorage,
        )

        if (defaultInterceptors.isNotEmpty()) {
            livechatApiBuilder.interceptors.addAll(defaultInterceptors)
        }

        // The same 120-second limit applies to connecting, reading and writing, so a request can
        // wait about two minutes at each stage.
        val httpClient = run {
            val httpClientBuilder = OkHttpClient
                .Builder()
                .apply {
                    val timeoutInSeconds = 120L
                    readTimeout(
                        timeoutInSeconds,
                        TimeUnit.SECONDS,
                    )
                    writeTimeout(
                        timeoutInSeconds,
                        TimeUnit.SECONDS,
                    )
                    connectTimeout(
                        timeoutInSeconds,
                        TimeUnit.SECONDS,
                    )
                }

            // Each interceptor is added as an application interceptor in list order, so earlier
            // ones see the request first.
            livechatApiBuilder.interceptors.forEach { interceptor ->
                httpClientBuilder.addInterceptor(
                    interceptor = interceptor,
                )
            }

            httpClientBuilder.build()
        }

        // Lenient Gson accepts loosely formed JSON responses that strict parsing would reject.
        val retrofitApi = createRetrofitBuilder(
            url = livechatApiBuilder.config.url,
        )
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create(),
                ),
            )
            .client(httpClient)
            .build()
            .create(LivechatRetrofitApi::class.java)

        // Reads the config, storage and provider back from the builder that received them above.
        return LivechatApiImpl(
            config = livechatApiBuilder.config,
            httpDataStorage = livechatApiBuilder.httpDataStorage,
            provider = livechatApiBuilder.provider,
            retrofitApi = retrofitApi,
        )
    }

}
