/*
 * Builds AdminApi instances for the caching in AbstractApiProvider, whose getApi calls
 * createInstance under its mutex and keeps the result until reset or refresh clears it.
 * createInstance picks the admin URL, records it in ApiUrlsHolder and hands it to fetchAdminApi.
 * fetchAdminApi assembles a config from device data and remote security and API settings and wraps
 * it in an AdminApiBuilder. It then creates one OkHttp client and three Retrofit instances that
 * differ in timeouts, retry handling and interceptor list. refresh also clears the shared admin
 * API core, but only when that core's mutex is free.
 */
package com.work.app.network.provider.impl

import android.app.Application
import android.os.Build
import com.work.adminapi.AdminApi
import com.work.adminapi.builder.AdminApiBuilder
import com.work.adminapi.impl.AdminApiImpl
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.IS_QA
import com.work.app.model.changeAdminApiUrl
import com.work.app.network.provider.AdminApiCoreProvider
import com.work.app.network.provider.AdminApiProvider
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.other.ApiUrlsHolder
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.networkext.HttpDataStorage
import com.work.networkext.retry.CoroutineDelayRunner
import com.work.networkext.retry.RetrofitRetryCallAdapterFactory
import com.work.networkext.utils.NetworkClientBuilder
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class AdminApiProviderImpl(
    customApiUrlsStorage: CustomApiUrlsStorage,
    private val callback: InternalAdminApiHelper,
    private val provider: InternalAdminApiHelper,
    private val application: Application,
    private val commonStorage: CommonStorage,
    private val httpDataStorage: HttpDataStorage,
    private val deviceUUIDHolder: DeviceUUIDHolder,
    private val defaultInterceptors: ArrayList<Interceptor>,
    private val adminApiCoreProvider: AdminApiCoreProvider,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AbstractApiProvider<AdminApi>(customApiUrlsStorage), AdminApiProvider {
    /**
     * Key that the base class uses to look up a custom URL for this API.
     */
    override val id: String = "admin_api_id"

    override suspend fun createInstance(): AdminApi {
        // A stored custom URL takes precedence over the remote setting.
        val adminApiUrl = customApiUrl ?: remoteSettingsGetter.apiSettingsState.value.adminApiUrl

        // The holder is updated before the build, so it shows the new URL even if fetchAdminApi
        // then throws.
        ApiUrlsHolder.urls = ApiUrlsHolder.urls.changeAdminApiUrl(adminApiUrl)
        return fetchAdminApi(adminApiUrl)
    }

    override suspend fun fetchAdminApi(customHost: String): AdminApi {
        val adminApiUrl = customHost
        val securitySettings = remoteSettingsGetter.securitySettings
        // A null or blank release string becomes "unknown".
        val os = AdminApi.Os(Build.VERSION.RELEASE?.takeIf { it.isNotBlank() } ?: "unknown")
        val device = AdminApi.Device(
            name = "${Build.BRAND} ${Build.MODEL}".trim(),
            uuid = deviceUUIDHolder.deviceUUID,
            installId = commonStorage.regionFlow.value.orEmpty(),
        )
        val application = AdminApi.Application(IS_QA)

        val config = AdminApi.Config(
            os = os,
            url = adminApiUrl,
            device = device,
            secret = securitySettings.adminApiSecret,
            platform = remoteSettingsGetter.apiSign2.platform,
            application = application,
            configSecret = securitySettings.configApiSecret,
            paymentsApiUrl = remoteSettingsGetter.apiSettingsState.value.paymentsApiUrl,
            configAES256Key = securitySettings.configAES256Key,
            paymentsAES256Key = remoteSettingsGetter.securitySettings.jsCheckerAES256Key,
            configTimeoutMs = remoteSettingsGetter.apiSettingsState.value.configApiTimeoutMs,
        )

        val adminApiCore = adminApiCoreProvider.provide()
        val file = this.application.cacheDir
        val builder = AdminApiBuilder(
            config = config,
            callback = callback,
            provider = provider,
            adminApiCore = adminApiCore,
            httpDataStorage = httpDataStorage,
            file = file,
        )

        val fallbackInterceptors = builder.fallbackInterceptors
        val interceptors = builder.interceptors
        // The default interceptors go after the builder's own entries in both lists. client,
        // retrofit and shortTimeoutRetrofit use interceptors, while configRetrofit uses
        // fallbackInterceptors.
        if (defaultInterceptors.isNotEmpty()) {
            interceptors.addAll(defaultInterceptors)
            fallbackInterceptors.addAll(defaultInterceptors)
        }
        // 10 seconds gives a timeout of 10000 ms.
        val client = NetworkClientBuilder.createClient(
            baseUrl = config.url,
            timeoutMillis = 10L.seconds.inWholeMilliseconds,
            interceptors = interceptors,
            true,
        )

        // 12-second timeouts, with the retry call adapter delaying between attempts through
        // coroutines.
        val retrofit = builder.createRetrofitBuilder(useScalars = false)
            .addCallAdapterFactory(RetrofitRetryCallAdapterFactory(delayRunner = CoroutineDelayRunner()))
            .client(
                OkHttpClient.Builder()
                    .readTimeout(12, TimeUnit.SECONDS)
                    .writeTimeout(12, TimeUnit.SECONDS)
                    .connectTimeout(12, TimeUnit.SECONDS)
                    .apply { interceptors.forEach { addInterceptor(it) } }
                    .build(),
            )
            .build()
        // Same setup as retrofit but with 10-second timeouts; it is passed to AdminApiImpl as
        // mainRetrofit.
        val shortTimeoutRetrofit = builder.createRetrofitBuilder(useScalars = false)
            .addCallAdapterFactory(RetrofitRetryCallAdapterFactory(delayRunner = CoroutineDelayRunner()))
            .client(
                OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .apply { interceptors.forEach { addInterceptor(it) } }
                    .build(),
            )
            .build()
        // Uses the scalars converter and no retry adapter. Its timeouts come from the remote
        // configApiTimeoutMs.
        val configRetrofit = builder.createRetrofitBuilder(useScalars = true)
            .client(
                OkHttpClient.Builder()
                    .readTimeout(config.configTimeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(config.configTimeoutMs, TimeUnit.MILLISECONDS)
                    .connectTimeout(config.configTimeoutMs, TimeUnit.MILLISECONDS)
                    .apply { fallbackInterceptors.forEach { addInterceptor(it) } }
                    .build(),
            )
            .build()

        return AdminApiImpl(
            client = client,
            config = config,
            retrofit = retrofit,
            callback = callback,
            provider = provider,
            adminApiCore = adminApiCore,
            mainRetrofit = shortTimeoutRetrofit,
            configRetrofit = configRetrofit,
            httpDataStorage = httpDataStorage,
            file = file,
        )
    }

    override fun refresh() {
        // The core is kept while its mutex is held. super.refresh still runs afterwards with its
        // own lock check, so the cached instance can be dropped even when the core is kept.
        if (!adminApiCoreProvider.mutex.isLocked) {
            adminApiCoreProvider.adminApiCore = null
        }
        super.refresh()
    }
}
