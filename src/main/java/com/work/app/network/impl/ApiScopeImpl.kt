/*
 * Builds every API provider once from shared storages, remote settings and one interceptor list,
 * then exposes them through ApiScope. Kotlin runs property initializers top to bottom, so the
 * admin core helper exists before adminProvider takes it, and allProviders is built only after
 * every provider it lists. initAll calls refresh on each listed provider, and touch, a suspend
 * function outside the interface, calls getApi on each in the same order. clickHouseV2Provider is
 * not in allProviders, so neither call reaches it.
 */
package com.work.app.network.impl

import android.app.Application
import com.work.app.model.DeviceUUIDHolder
import com.work.app.network.ApiScope
import com.work.app.network.provider.AdminApiCoreProvider
import com.work.app.network.provider.ApiProvider
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.network.provider.InternalBaseApiHelper
import com.work.app.network.provider.InternalVideosApiProvider
import com.work.app.network.provider.impl.AdminApiProviderImpl
import com.work.app.network.provider.impl.BaseApiProviderImpl
import com.work.app.network.provider.impl.ClickHouseApiProvider
import com.work.app.network.provider.impl.ClickHouseV2ApiProvider
import com.work.app.network.provider.impl.IpInfoApiProviderImpl
import com.work.app.network.provider.impl.JsCheckerApiProviderImpl
import com.work.app.network.provider.impl.LivechatApiProviderImpl
import com.work.app.network.provider.impl.TeamsLogoApiProviderImpl
import com.work.app.network.provider.impl.VideosApiProviderImpl
import com.work.app.network.proxy.ProxyModeProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.util.createInterceptors
import com.work.livechatapi.LivechatApi
import com.work.networkext.HttpDataStorage

/**
 * The constructor arguments are plain parameters, not properties, so they are read only while the
 * initializers below run.
 */
class ApiScopeImpl(
    application: Application,
    commonStorage: CommonStorage,
    httpDataStorage: HttpDataStorage,
    deviceUUIDHolder: DeviceUUIDHolder,
    proxyModeProvider: ProxyModeProvider,
    customApiUrlsStorage: CustomApiUrlsStorage,
    remoteSettingsGetter: RemoteSettingsGetter,
    internalBaseApiHelper: InternalBaseApiHelper,
    internalAdminApiHelper: InternalAdminApiHelper,
    internalVideosApiProvider: InternalVideosApiProvider,
    internalLivechatApiProvider: LivechatApi.Provider,
) : ApiScope {
    /**
     * Built by a single createInterceptors call and handed to every provider below, so all of them
     * share this one value.
     */
    private val defaultInterceptors = createInterceptors()

    /**
     * internalAdminApiHelper fills two of this helper's parameters. It must stay declared above
     * adminProvider, because an initializer placed lower would hand adminProvider a value that is
     * not yet set.
     */
    private val adminApiProviderHelper = AdminApiCoreProvider(
        internalAdminApiHelper,
        internalAdminApiHelper,
        httpDataStorage,
        defaultInterceptors,
        customApiUrlsStorage,
        remoteSettingsGetter
    )

    /**
     * The only provider given proxyModeProvider; DeviceTokenApiWrapperImpl reaches userActionsApi
     * through it.
     */
    override val baseProvider = BaseApiProviderImpl(
        commonStorage,
        httpDataStorage,
        proxyModeProvider,
        defaultInterceptors,
        remoteSettingsGetter,
        internalBaseApiHelper
    )

    /**
     * internalAdminApiHelper is passed into two parameter slots here as well, alongside the
     * application, the device UUID holder and the shared core helper.
     */
    override val adminProvider = AdminApiProviderImpl(
        customApiUrlsStorage,
        internalAdminApiHelper,
        internalAdminApiHelper,
        application,
        commonStorage,
        httpDataStorage,
        deviceUUIDHolder,
        defaultInterceptors,
        adminApiProviderHelper,
        remoteSettingsGetter,
    )

    /**
     * This provider and livechatProvider are the two built here without remoteSettingsGetter.
     */
    override val ipInfoProvider = IpInfoApiProviderImpl(
        customApiUrlsStorage,
        httpDataStorage,
        defaultInterceptors,
    )

    /**
     * Wraps internalVideosApiProvider with the shared URL storage, HTTP data, interceptors and
     * remote settings.
     */
    override val videosProvider = VideosApiProviderImpl(
        customApiUrlsStorage,
        internalVideosApiProvider,
        httpDataStorage,
        defaultInterceptors,
        remoteSettingsGetter,
    )

    /**
     * Wraps the injected LivechatApi.Provider with the same URL storage, HTTP data and
     * interceptors.
     */
    override val livechatProvider = LivechatApiProviderImpl(
        customApiUrlsStorage,
        internalLivechatApiProvider,
        httpDataStorage,
        defaultInterceptors
    )

    /**
     * This provider and the three below are built from the same four arguments in the same order.
     */
    override val jsCheckerProvider = JsCheckerApiProviderImpl(
        customApiUrlsStorage,
        httpDataStorage,
        defaultInterceptors,
        remoteSettingsGetter
    )

    override val teamsLogoProvider = TeamsLogoApiProviderImpl(
        customApiUrlsStorage,
        httpDataStorage,
        defaultInterceptors,
        remoteSettingsGetter
    )

    override val clickHouseProvider = ClickHouseApiProvider(
        customApiUrlsStorage,
        httpDataStorage,
        defaultInterceptors,
        remoteSettingsGetter
    )

    /**
     * Exposed through ApiScope but left out of allProviders, so it is only reached directly
     * through this property.
     */
    override val clickHouseV2Provider = ClickHouseV2ApiProvider(
        customApiUrlsStorage,
        httpDataStorage,
        defaultInterceptors,
        remoteSettingsGetter
    )

    // список всех провайдер
    override val allProviders: List<ApiProvider<*>> = listOf(
        baseProvider,
        adminProvider,
        ipInfoProvider,
        videosProvider,
        livechatProvider,
        jsCheckerProvider,
        teamsLogoProvider,
        clickHouseProvider
    )

    // обновляем данные для всех api-провайдеров
    override fun initAll() = allProviders.forEach { it.refresh() }

    // get api
    suspend fun touch() = allProviders.forEach { provider -> provider.getApi() }
}
