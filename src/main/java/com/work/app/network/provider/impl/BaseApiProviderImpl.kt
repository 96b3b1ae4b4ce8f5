/*
 * Builds the main BaseApi client lazily and caches it, so every getApi caller shares one instance
 * until reset or refresh clears the cache. provideBundle runs under a Mutex: it resolves the URL
 * from the current proxy mode, reads signing values and headers from remote settings, builds an
 * Error401Handler, and hands that handler to BaseApiV1Builder. After a successful build, the URL
 * and config are also published to ApiUrlsHolder and BaseApiV1ConfigHolder. reset clears the cache
 * and eagerly rebuilds in the background, while refresh only clears it.
 */
package com.work.app.network.provider.impl

import com.work.api.BaseApi
import com.work.api.BaseApiV1Config
import com.work.api.builder.BaseApiV1Builder
import com.work.api.impl.BaseApiV1
import com.work.app.model.CHAMP_COMMENT_2_ALLOWED
import com.work.app.model.changeMainApiUrl
import com.work.app.network.provider.BaseApiProvider
import com.work.app.network.provider.InternalBaseApiHelper
import com.work.app.network.proxy.ProxyModeProvider
import com.work.app.other.AndroidAlgorithms
import com.work.app.other.ApiUrlsHolder
import com.work.app.other.BaseApiV1ConfigHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CommonStorage
import com.work.error401handler.Error401Handler
import com.work.error401handler.builder.Error401HandlerBuilder
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class BaseApiProviderImpl(
    private val commonStorage: CommonStorage,
    private val httpDataStorage: HttpDataStorage,
    private val proxyModeProvider: ProxyModeProvider,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val internalBaseApiHelper: InternalBaseApiHelper,
) : BaseApiProvider, CoroutineScope {

    /**
     * Coroutines launched by this provider, such as the rebuild in reset, run on the IO
     * dispatcher.
     */
    private val scopeContext: CoroutineContext = Dispatchers.IO

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    /**
     * Pairs the built api with the 401 handler it was built with; only api is read back.
     */
    private class Bundle(
        val api: BaseApiV1,
        error401Handler: Error401Handler,
    )

    override val id: String = "main_api_id"

    /**
     * Null until a build has finished, and null again after reset or refresh clears the cache.
     */
    override val url: String?
        get() = cachedBundle?.api?.url

    private var cachedBundle: Bundle? = null

    private val mutex = Mutex()

    /**
     * Clears the cache, then rebuilds right away on IO so later getApi calls find a ready bundle;
     * a failed rebuild is swallowed by runCatching and retried on the next getApi.
     */
    override fun reset() {
        cachedBundle = null
        launch {
            runCatching { getApi() }
        }
    }

    override suspend fun getApi(): BaseApi {
        val result = provideBundle()
        return result.api
    }

    override fun refresh() {
        // A build in progress will store a fresh bundle anyway
        if (mutex.isLocked) return
        cachedBundle = null
    }

    /**
     * The lock makes concurrent callers wait, so only the first one builds and the rest return the
     * bundle it cached.
     */
    private suspend fun provideBundle() = mutex.withLock {
        var cached = cachedBundle
        if (cached != null) {
            cached
        } else {
            // The proxy mode is read only at build time, so switching it has no effect until the
            // cache is cleared.
            val apiUrl = proxyModeProvider.selectProxyMode().resolveUrl()

            val timeZone = GregorianCalendar().timeZone
            val timeShiftMinutes = TimeUnit.MILLISECONDS.toMinutes(timeZone.rawOffset.toLong())
            // Offset from the device's raw zone offset: UTC+3 gives 10,800,000 ms, which is 180
            // minutes, and 180 - 360 gives -180.
            val shift = (timeShiftMinutes - 6 * 60).toInt()
            val secret = remoteSettingsGetter.apiSign2.secret
            val headers = remoteSettingsGetter.apiSettingsState.value.headers
            val platform = remoteSettingsGetter.apiSign2.platform

            val config = Error401Handler.Config(
                url = apiUrl,
                secret = secret,
                platform = platform,
                headers = headers,
            )

            val handlerBuilder = Error401HandlerBuilder(
                config = config,
                callback = internalBaseApiHelper,
                provider = internalBaseApiHelper,
                httpDataStorage = httpDataStorage,
            )
            // The same interceptors are added to both the 401 handler chain and the api chain.
            if (defaultInterceptors.isNotEmpty()) {
                handlerBuilder.interceptors.addAll(defaultInterceptors)
            }

            val error401Handler = handlerBuilder.build()

            // The region value goes out twice: as it is in xDeviceHeader, and passed through
            // encryptRsa with the remote public key for googleMetricsHeader.
            val apiConfig = BaseApiV1Config(
                url = apiUrl,
                secret = secret,
                timeShift = shift,
                platform = platform,
                xDeviceHeader = commonStorage.regionFlow.value,
                headers = headers,
                googleMetricsHeader = AndroidAlgorithms.encryptRsa(
                    plainText = commonStorage.regionFlow.value,
                    publicKeyBase64 = remoteSettingsGetter.securitySettings.apiRsaPublicKey,
                ),
                isChampComment2Allowed = CHAMP_COMMENT_2_ALLOWED,
            )

            val builder = BaseApiV1Builder(
                config = apiConfig,
                callback = internalBaseApiHelper,
                provider = internalBaseApiHelper,
                error401Handler = error401Handler,
                httpDataStorage = httpDataStorage,
            )
            if (defaultInterceptors.isNotEmpty()) builder.interceptors.addAll(defaultInterceptors)

            val api = builder.build()

            val bundle = Bundle(
                api = api,
                error401Handler = error401Handler,
            )
            // Shared holders and the cache are written only after every build step has succeeded;
            // if any step throws, cachedBundle stays null and the next call tries again.
            ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeMainApiUrl(apiUrl)
            BaseApiV1ConfigHolder.mutableConfig.value = apiConfig
            cachedBundle = bundle
            bundle
        }
    }
}
