/*
 * Chooses the ProxyMode that supplies the main API base URL, in a strict order of precedence. A
 * stored custom URL for main_api_id comes first, then an enabled user proxy that has a URL, then
 * the mode named by the remote API settings. Settings are read on each selectProxyMode call, and
 * the returned mode keeps the URLs it was given at that moment.
 */
package com.work.app.network.proxy

import android.app.Application
import com.work.app.network.provider.ApiProvider
import com.work.app.network.proxy.impl.ProxyModeDefault
import com.work.app.network.proxy.impl.ProxyModeRotator
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.storage.ProxySettings
import com.work.rotatorapi.RotatorApi

class ProxyModeProvider(
    private val application: Application,
    private val commonStorage: CommonStorage,
    private val proxySettings: ProxySettings,
    private val rotatorApiProvider: ApiProvider<RotatorApi>,
    private val customApiUrlsStorage: CustomApiUrlsStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter
) {

    fun selectProxyMode(): ProxyMode {
        val mainApiUrl = customApiUrlsStorage
            .getCustomApiUrl("main_api_id")
            ?.url

        if (mainApiUrl != null) {
            return ProxyModeDefault(mainApiUrl)
        }

        val proxy = proxySettings.proxy
        val url = proxy.url
        // A proxy that is enabled but has no URL falls through to the remote settings.
        if (proxy.isEnabled && url != null) {
            return ProxyModeDefault(url.value)
        }

        val apiSettings = remoteSettingsGetter.apiSettingsState.value
        val proxyMode = apiSettings.proxyMode
        val defaultUrl: String = apiSettings.defaultApiUrl
        // Blank counts as absent: a rotatorFullUrl of "  " becomes null, and ROTATOR mode then
        // falls back to ProxyModeDefault(defaultUrl).
        val rotatorFullUrl =
            apiSettings.rotatorFullUrl?.takeIf { it.isNotBlank() }

        return when (proxyMode) {
            // Fully qualified because the ProxyMode interface in this package shadows the model
            // enum of the same name.
            com.work.app.model.ProxyMode.ROTATOR -> {
                if (rotatorFullUrl == null) {
                    ProxyModeDefault(defaultUrl)
                } else {
                    ProxyModeRotator(
                        application = application,
                        rotatorFullUrl = rotatorFullUrl,
                        defaultApiUrl = defaultUrl,
                        commonStorage = commonStorage,
                        rotatorApiProvider = rotatorApiProvider,
                    )
                }
            }

            com.work.app.model.ProxyMode.DEFAULT -> {
                ProxyModeDefault(defaultUrl)
            }
        }
    }
}
