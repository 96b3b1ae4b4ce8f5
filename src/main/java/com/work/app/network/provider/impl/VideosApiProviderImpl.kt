/*
 * Builds the VideosApi client on demand. The base URL is the inherited custom override or else the
 * remote API settings, and it is published to the shared ApiUrlsHolder before use. One Config,
 * carrying that URL plus the secret and platform from apiSign2, is shared by the builder and the
 * final VideosApiImpl. Both also receive the same InternalVideosApiProvider.
 */
package com.work.app.network.provider.impl

import com.work.app.model.changeVideoApiUrl
import com.work.app.network.provider.InternalVideosApiProvider
import com.work.app.other.ApiUrlsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CustomApiUrlsStorage
import com.work.networkext.HttpDataStorage
import okhttp3.Interceptor
import com.work.networkext.utils.NetworkClientBuilder
import com.work.videosapi.VideosApi
import com.work.videosapi.builder.VideosApiBuilder
import com.work.videosapi.impl.VideosApiImpl
import kotlin.time.Duration.Companion.seconds

class VideosApiProviderImpl(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val provider: InternalVideosApiProvider,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    ) : AbstractApiProvider<VideosApi>(customApiUrlsStorage) {

    private val apiId = "video_api_id"
    override val id: String
        get() = apiId

    override suspend fun createInstance(): VideosApi {
        val url = customApiUrl ?: remoteSettingsGetter.apiSettingsState.value.videoApiUrl
        // The signing values are read on every createInstance call, so a rebuilt instance uses the
        // current settings.
        val sign = remoteSettingsGetter.apiSign2
        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeVideoApiUrl(url)
        val config = VideosApi.Config(url, sign.secret, sign.platform)
        val builder = VideosApiBuilder(config, provider, httpDataStorage)

        // The defaults are added after the builder's own interceptors, into the builder's list
        // itself.
        val interceptors =
            builder.interceptors.apply {
                if (defaultInterceptors.isNotEmpty()) {
                    addAll(defaultInterceptors)
                }
            }

        // 30 seconds (30000 ms), longer than the 12 s used for the teams logo client.
        val client = NetworkClientBuilder.createClient(
            baseUrl = url,
            timeoutMillis = 30L.seconds.inWholeMilliseconds,
            interceptors = interceptors,
        )

        return VideosApiImpl(httpDataStorage, config, client, provider)
    }
}
