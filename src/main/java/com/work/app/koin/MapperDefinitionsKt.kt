/*
 * Registers data layer and main loading mappers as singles through direct constructor calls. Most
 * Impl classes are registered first under their own type, and a later block of singles exposes
 * each under its interface by returning get of the Impl, so both types share one instance. The
 * main loading mappers are instead registered straight under their interfaces.
 */
@file:JvmName("MapperDefinitionsKt")

package com.work.app.koin

import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.mapper.MainMatchesSourceMapper
import com.work.app.mainloading.mapper.MainMatchesSourceMapperDelegate
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.mapper.MainTitleMapper
import com.work.app.mainloading.mapper.impl.MainMapperImpl
import com.work.app.mainloading.mapper.impl.MainMatchesSourceMapperImpl
import com.work.app.mainloading.mapper.impl.MainMatchesStateMapperImpl
import com.work.app.mainloading.mapper.impl.MainSectionsStateMapperImpl
import com.work.app.mainloading.mapper.impl.MainTitleMapperImpl
import com.work.app.mapper.ChampMatchesMapper
import com.work.app.mapper.CouponMapper
import com.work.app.mapper.LanguagesMapper
import com.work.app.mapper.LiveVideosMapper
import com.work.app.mapper.PromoMediaMapper
import com.work.app.mapper.SplashScreensMapper
import com.work.app.mapper.SportClubMapper
import com.work.app.mapper.impl.ChampMatchesMapperImpl
import com.work.app.mapper.impl.CouponMapperImpl
import com.work.app.mapper.impl.FavouriteMatchesMapperImpl
import com.work.app.mapper.impl.LanguagesMapperImpl
import com.work.app.mapper.impl.LiveVideosMapperImpl
import com.work.app.mapper.impl.MainMatchesSourceMapperDelegateImpl
import com.work.app.mapper.impl.PromoMediaMapperImpl
import com.work.app.mapper.impl.SplashScreensMapperImpl
import com.work.app.mapper.impl.SportClubMapperImpl
import com.work.app.mapper.impl.TechInfoMapperImpl
import com.work.app.remote.RemoteSettingsStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * The mappers of the data layer and of the main loading. Each line follows the definition that app/koin/definitions builds for it.
 */
val mapperDefinitions = module {
    single { LanguagesMapperImpl(get<RemoteSettingsStorage>()) }
    single { MainMatchesSourceMapperDelegateImpl() }
    single { SportClubMapperImpl() }
    single { ChampMatchesMapperImpl() }
    single {
        CouponMapperImpl(get())
    }
    single { SplashScreensMapperImpl() }
    // MainMapperImpl's arguments are resolved by parameter type, including MainTitleMapper, which
    // is declared below. Lookups happen when this single is first created, so declaration order
    // inside the module does not matter.
    single<MainMapper> {
        MainMapperImpl(
            mainTitleMapper = get(),
            deepLinkAnalyzer = get(),
            promoMediaMapper = get(),
        )
    }
    single<MainTitleMapper> { MainTitleMapperImpl() }
    single<MainMatchesStateMapper> { MainMatchesStateMapperImpl() }
    single<MainMatchesSourceMapper> {
        MainMatchesSourceMapperImpl(get(), get())
    }
    single<MainSectionsStateMapper> { MainSectionsStateMapperImpl(mainMapper = get<MainMapper>()) }
    single { FavouriteMatchesMapperImpl() }
    single { LiveVideosMapperImpl() }
    single {
        // androidApplication() needs Koin to have been started with androidContext; without it,
        // creating this single throws.
        PromoMediaMapperImpl(androidApplication(), get())
    }
    single {
        TechInfoMapperImpl(
            delegate = getOrNull(),
            application = androidApplication(),
            appsFlyerStorage = get(),
            deviceUUIDHolder = get(),
            languageSettings = get(),
            countryCodeProvider = get(),
            remoteSettingsGetter = get(),
        )
    }
    // Returns the PromoMediaMapperImpl single rather than constructing a new one, so
    // get<PromoMediaMapper>() and get<PromoMediaMapperImpl>() yield the same object. Each alias
    // line below follows the same pattern for its own mapper.
    single<PromoMediaMapper> { get<PromoMediaMapperImpl>() }
    single<LanguagesMapper> { get<LanguagesMapperImpl>() }
    single<MainMatchesSourceMapperDelegate> { get<MainMatchesSourceMapperDelegateImpl>() }
    single<SportClubMapper> { get<SportClubMapperImpl>() }
    single<ChampMatchesMapper> { get<ChampMatchesMapperImpl>() }
    single<CouponMapper> { get<CouponMapperImpl>() }
    single<SplashScreensMapper> { get<SplashScreensMapperImpl>() }
    single<LiveVideosMapper> { get<LiveVideosMapperImpl>() }
}
