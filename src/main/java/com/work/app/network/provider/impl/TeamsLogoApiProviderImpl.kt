/*
 * Builds the TeamsLogoApi client whenever the base provider asks for a new instance. The base URL
 * is the inherited custom override or else the remote info settings. It is published to the shared
 * ApiUrlsHolder and then given to both the builder and the network client, so all three use one
 * URL.
 */
package com.work.app.network.provider.impl

import com.work.app.model.changeTeamsLogoApiUrl
import com.work.app.other.ApiUrlsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CustomApiUrlsStorage
import com.work.networkext.HttpDataStorage
import okhttp3.Interceptor
import com.work.networkext.utils.NetworkClientBuilder
import com.work.teamslogoapi.TeamsLogoApi
import com.work.teamslogoapi.builder.TeamsLogoApiBuilder
import com.work.teamslogoapi.impl.TeamsLogoApiImpl
import kotlin.time.Duration.Companion.seconds

class TeamsLogoApiProviderImpl(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val remoteSettingsGetter: RemoteSettingsGetter
): AbstractApiProvider<TeamsLogoApi>(customApiUrlsStorage) {

    /**
     * Exposed through id; it is the same kind of key that CustomApiUrlsStorage.getCustomApiUrl
     * looks up.
     */
    private val apiId = "teams_logo_api_id"
    override val id: String
        get() = apiId

    override suspend fun createInstance(): TeamsLogoApi {
        val url = customApiUrl ?: remoteSettingsGetter.infoSettingsState.value.teamsLogoSettings.apiUrl
        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeTeamsLogoApiUrl(url)
        val builder = TeamsLogoApiBuilder(url, httpDataStorage)

        // Appends the defaults after the builder's own interceptors, mutating the builder's list
        // in place.
        val interceptors =
            builder.interceptors.apply {
                if (defaultInterceptors.isNotEmpty()) {
                    addAll(defaultInterceptors)
                }
            }

        // 12 seconds, passed as 12000 ms.
        val client = NetworkClientBuilder.createClient(
            baseUrl = url,
            timeoutMillis = 12L.seconds.inWholeMilliseconds,
            interceptors = interceptors,
        )

        return TeamsLogoApiImpl(client, httpDataStorage, url)
    }
}
