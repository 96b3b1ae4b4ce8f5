/*
 * Registers the Koin singletons for the network layer: URL rotation and proxy mode, the admin,
 * base and videos helpers that depend on the language id, remote settings storage, the
 * ApiScopeImpl that gathers them, and the login, user and device-token wrappers that call through
 * ApiScope. Koin builds each single lazily on first request, so the order of definitions in the
 * block does not matter; only the dependency graph does. Each concrete class is registered under
 * its own type, and the final block aliases each one to its interface, so either name returns one
 * shared instance.
 */
@file:JvmName("NetworkDefinitionsKt")

package com.work.app.koin

import com.work.app.model.DeviceUUIDHolder
import com.work.app.network.ApiScope
import com.work.app.network.DeviceTokenApiWrapper
import com.work.app.network.LoginApiWrapper
import com.work.app.network.UserApiWrapper
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.network.impl.DeviceTokenApiWrapperImpl
import com.work.app.network.impl.LoginApiWrapperImpl
import com.work.app.network.impl.UserApiWrapperImpl
import com.work.app.network.provider.InternalAdminApiHelper
import com.work.app.network.provider.InternalBaseApiHelper
import com.work.app.network.provider.InternalVideosApiProvider
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.network.provider.LivechatTokenStorageImpl
import com.work.app.network.provider.impl.RotatorApiProvider
import com.work.app.network.proxy.ProxyModeProvider
import com.work.app.other.impl.NavCmdPipelineImpl
import com.work.app.remote.CdnConfigLoader
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.impl.CountryCodeProviderImpl
import com.work.app.storage.LivechatTokenStorage
import com.work.app.storage.impl.CommonStorageImpl
import com.work.app.storage.impl.CustomApiSignStorageImpl
import com.work.app.storage.impl.CustomApiUrlsStorageImpl
import com.work.app.storage.impl.HttpDataStorageImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.ProxySettingsImpl
import com.work.app.storage.impl.UserAdditionalStorageImpl
import com.work.app.util.createInterceptors
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The API scope, its providers and wrappers, and the remote settings they read. Each line follows the definition that app/koin/definitions builds for it.
 */
val networkDefinitions = module {
    // createInterceptors() runs only once, when RotatorApiProvider is first resolved, not on every
    // request that goes through the provider.
    single { RotatorApiProvider(get<CustomApiUrlsStorageImpl>(), get<HttpDataStorageImpl>(), createInterceptors()) }
    single {
        ProxyModeProvider(
            androidApplication(),
            get<CommonStorageImpl>(),
            get<ProxySettingsImpl>(),
            get<RotatorApiProvider>(),
            get<CustomApiUrlsStorageImpl>(),
            get<RemoteSettingsStorage>(),
        )
    }
    single { InternalAdminApiHelper(get<LanguageIdProvider>()) }
    single {
        CdnConfigLoader(
            androidApplication(),
            get<InternalAdminApiHelper>(),
            get<HttpDataStorageImpl>(),
        )
    }
    // ApiScope resolves through the alias below to the ApiScopeImpl single, while
    // DeviceTokenApiWrapperImpl is asked for by its concrete class. The constructor takes
    // deviceTokenApiWrapper before userAdditionalStorage, which is the reverse of the order of the
    // locals.
    single {
        val apiScope = get<ApiScope>()
        val navCmdPipeline = get<NavCmdPipelineImpl>()
        val userAdditionalStorage = get<UserAdditionalStorageImpl>()
        val deviceTokenApiWrapper = get<DeviceTokenApiWrapperImpl>()
        LoginApiWrapperImpl(apiScope, navCmdPipeline, deviceTokenApiWrapper, userAdditionalStorage)
    }
    single {
        UserApiWrapperImpl(
                get<ApiScope>(),
                get<UserAdditionalStorageImpl>()
        )
    }
    // The first request for ApiScope or ApiScopeImpl builds the whole chain behind it: the
    // storages, RotatorApiProvider, ProxyModeProvider, RemoteSettingsStorage, LanguageIdProvider
    // and the three helper and provider singles.
    single {
        ApiScopeImpl(
                androidApplication(),
                get<CommonStorageImpl>(),
                get<HttpDataStorageImpl>(),
                get<DeviceUUIDHolder>(),
                get<ProxyModeProvider>(),
                get<CustomApiUrlsStorageImpl>(),
                get<RemoteSettingsStorage>(),
                get<InternalBaseApiHelper>(),
                get<InternalAdminApiHelper>(),
                get<InternalVideosApiProvider>(),
                get<LivechatTokenStorageImpl>(),
        )
    }
    single {
        DeviceTokenApiWrapperImpl(
                get<ApiScope>()
        )
    }
    single {
        InternalBaseApiHelper(
                get<LanguageIdProvider>()
        )
    }
    // This single instance is shared by InternalAdminApiHelper, InternalBaseApiHelper and
    // InternalVideosApiProvider.
    single {
        LanguageIdProvider(
                get<LanguageSettingsImpl>(),
                get<RemoteSettingsStorage>(),
        )
    }
    single {
        InternalVideosApiProvider(
                get<LanguageIdProvider>(),
                get<CountryCodeProviderImpl>(),
        )
    }
    // ProxyModeProvider, ApiScopeImpl and LanguageIdProvider ask for this class directly, and
    // other code reaches it as RemoteSettingsGetter through the alias below; both return the same
    // instance.
    single {
        RemoteSettingsStorage(
                androidApplication(),
                get<CustomApiSignStorageImpl>(),
        )
    }
    single {
        // The first argument is looked up by the "shared_prefs" qualifier from the storage module.
        // The second is resolved by the type of the constructor parameter.
        LivechatTokenStorageImpl(get(named("shared_prefs")), get())
    }
    // Each alias resolves the concrete single instead of constructing a new object. Removing a
    // concrete definition would make its interface fail to resolve too.
    single<ApiScope> { get<ApiScopeImpl>() }
    single<RemoteSettingsGetter> { get<RemoteSettingsStorage>() }
    single<LivechatTokenStorage> { get<LivechatTokenStorageImpl>() }
    single<LoginApiWrapper> { get<LoginApiWrapperImpl>() }
    single<UserApiWrapper> { get<UserApiWrapperImpl>() }
    single<DeviceTokenApiWrapper> { get<DeviceTokenApiWrapperImpl>() }
}
