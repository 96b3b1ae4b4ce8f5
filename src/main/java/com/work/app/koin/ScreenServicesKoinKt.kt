/*
 * Registers the screen-level services: the splash delegate and the rules view model as factories,
 * and the content mappers as singletons. Factories build a new object on every request, while
 * singles are built once and reused. Each concrete class is also made reachable under its
 * interface, either with bind on the same definition or with a separate alias that resolves the
 * concrete single.
 */
@file:JvmName("ScreenServicesKoinKt")

package com.work.app.koin

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.WebViewBundle
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.repository.impl.RulesRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapper
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapperImpl
import com.work.app.ui.common.uiMenu.UIMenuContentMapperDelegate
import com.work.app.ui.common.uiMenu.mapper.impl.UIMenuContentMapperDelegateImpl
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapper
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapperImpl
import com.work.app.ui.rulesFlow.RulesViewModel
import com.work.app.ui.splashFlow.SplashDelegateContract
import com.work.app.ui.splashFlow.impl.SplashDelegateContractImpl
import com.work.app.ui.webGamesFlow.WebGamesContentMapper
import com.work.app.ui.webGamesFlow.impl.WebGamesContentMapperImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions that the decompiler left among unrelated lambdas in
 * androidx/media3/ui/compose/SwitchingFunction2.kt (its indices 23 to 28 and else), which stays out
 * of the build for its shortened library names; each line builds what that index builds.
 */
val screenServicesModule = module {
    // Because this is a factory, every request, whether for the class or through the bound
    // SplashDelegateContract, builds a new SplashDelegateContractImpl.
    factory { SplashDelegateContractImpl() } bind SplashDelegateContract::class
    // The two runtime values are read by position from the parameters passed at resolve time. The
    // caller must pass a WebViewBundle first and a String second, for example parametersOf(bundle,
    // "id"); a missing or mistyped value fails at resolve time. Everything else comes from the
    // container.
    factory { params ->
        RulesViewModel(
            get<HtmlCacheImpl>(),
            get<CommonStorage>(),
            params.elementAt<WebViewBundle>(0, WebViewBundle::class),
            get<UserRepository>(),
            get<UrlTransformerImpl>(),
            get<JsCheckerRepositoryImpl>(),
            params.elementAt<String>(1, String::class),
            get<RulesRepositoryImpl>(),
        )
    }
    // bind adds the interface as a second type on the same definition, so both names return the
    // single instance.
    single { RegistrationCurrenciesContentMapperImpl() } bind RegistrationCurrenciesContentMapper::class
    single { AllGamesContentMapperImpl() } bind AllGamesContentMapper::class
    // The mapper receives the concrete NetworkErrorMessageHandler single from another module.
    single { WebGamesContentMapperImpl(get<NetworkErrorMessageHandler>()) } bind WebGamesContentMapper::class
    // Registered by concrete class and aliased below. This has the same effect as bind: both types
    // return one instance.
    single { UIMenuContentMapperDelegateImpl() }
    single<UIMenuContentMapperDelegate> { get<UIMenuContentMapperDelegateImpl>() }
}
