/*
 * Builds the admin API core on first request and hands the same instance to every later caller.
 * The mutex makes concurrent coroutines share one build. The server URL comes from a stored custom
 * URL when one exists, otherwise from remote settings, which also supply the secret and platform.
 * The callback, provider, interceptors and HTTP storage given to the constructor pass straight to
 * the builder.
 */
package com.work.app.network.provider

import com.work.adminapicore.AdminApiCore
import com.work.adminapicore.CoreConfig
import com.work.adminapicore.builder.AdminApiCoreBuilder
import com.work.adminapicore.impl.AdminApiCoreImpl
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CustomApiUrlsStorage
import com.work.networkext.HttpDataStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor

class AdminApiCoreProvider(
    private val callback: InternalAdminApiHelper,
    private val provider: InternalAdminApiHelper,
    private val httpDataStorage: HttpDataStorage,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val customApiUrlsStorage: CustomApiUrlsStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    val mutex = Mutex()
    /**
     * Stays null until the first build; this class never resets it, so later changes to URLs or
     * settings do not reach a core already built.
     */
    var adminApiCore: AdminApiCoreImpl? = null

    suspend fun provide(): AdminApiCore {
        // Check and build share one lock, so two callers racing on first use cannot build two
        // cores.
        mutex.withLock {
            adminApiCore?.let {
                return it
            }

            val customUrl =
                customApiUrlsStorage.getCustomApiUrl("admin_api_id")

            // A custom URL stored under the admin API id wins over the remote settings value.
            val serverUrl =
                customUrl?.url ?: remoteSettingsGetter.apiSettingsState.value.adminApiUrl
            val secretKey = remoteSettingsGetter.securitySettings.adminApiSecret
            val platform = remoteSettingsGetter.apiSign2.platform

            val coreConfig = CoreConfig(serverUrl, secretKey, platform)
            return AdminApiCoreBuilder(
                config = coreConfig,
                callback = callback,
                provider = provider,
                interceptors = defaultInterceptors,
                httpDataStorage = httpDataStorage,
            ).build().also {
                adminApiCore = it
            }
        }
    }
}
