/*
 * Registers sixteen settings, email, popup and network-viewer view models with Koin, each built by
 * a DefinitionDispatcher3 instance cast to a typed Definition. No line binds an interface, so each
 * view model is found only by its concrete class. JvmName fixes the JVM class name for Java
 * callers, and Suppress covers the unchecked casts. screensModule includes this module.
 */
@file:JvmName("DefinitionDispatcher3KoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.DefinitionDispatcher3
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel
import com.work.app.ui.emailFlow.change.impl.EmailChangeViewModel
import com.work.app.ui.emailFlow.confirm.impl.EmailConfirmViewModel
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel
import com.work.app.ui.filesFlow.impl.FilesViewModel
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.ui.monoColoredFlow.MonoColoredViewModel
import com.work.app.ui.popupBannerFlow.impl.PopupBannerViewModel
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPopupWindowViewModel
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/DefinitionDispatcher3.kt: view models
 * as factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val definitionDispatcher3Module = module {
    // A factory: every lookup builds a new FastBetSettingsViewModel.
    factory<FastBetSettingsViewModel>(definition = DefinitionDispatcher3(12) as Definition<FastBetSettingsViewModel>)
    factory<ProxySettingsViewModel>(definition = DefinitionDispatcher3(13) as Definition<ProxySettingsViewModel>)
    // The four email view models are separate definitions, so each gets its own instance and
    // shares nothing through this module.
    factory<EmailSettingsViewModel>(definition = DefinitionDispatcher3(14) as Definition<EmailSettingsViewModel>)
    factory<EmailNewViewModel>(definition = DefinitionDispatcher3(16) as Definition<EmailNewViewModel>)
    factory<EmailConfirmViewModel>(definition = DefinitionDispatcher3(17) as Definition<EmailConfirmViewModel>)
    factory<EmailChangeViewModel>(definition = DefinitionDispatcher3(18) as Definition<EmailChangeViewModel>)
    factory<LanguageSettingsViewModel>(definition = DefinitionDispatcher3(19) as Definition<LanguageSettingsViewModel>)
    factory<SecuritySettingsViewModel>(definition = DefinitionDispatcher3(20) as Definition<SecuritySettingsViewModel>)
    // Requesting an interface or supertype of these view models will not resolve, since none is
    // bound.
    factory<BetSettingsViewModel>(definition = DefinitionDispatcher3(21) as Definition<BetSettingsViewModel>)
    factory<FastBetPopupWindowViewModel>(definition = DefinitionDispatcher3(23) as Definition<FastBetPopupWindowViewModel>)
    factory<FilesViewModel>(definition = DefinitionDispatcher3(24) as Definition<FilesViewModel>)
    // The cast is unchecked because the type argument can't be tested at runtime. If the
    // dispatcher built some other class, the error would appear only where the instance is used.
    factory<PopupBannerViewModel>(definition = DefinitionDispatcher3(25) as Definition<PopupBannerViewModel>)
    factory<MonoColoredViewModel>(definition = DefinitionDispatcher3(26) as Definition<MonoColoredViewModel>)
    // The network-viewer screens (domains, domain, http data) are also registered as factories,
    // one new instance per lookup.
    factory<NVDomainsViewModel>(definition = DefinitionDispatcher3(27) as Definition<NVDomainsViewModel>)
    factory<NVDomainViewModel>(definition = DefinitionDispatcher3(28) as Definition<NVDomainViewModel>)
    // The integer passed here is not in the range used by the lines above; it is passed through as
    // it stands.
    factory<NVHttpDataViewModel>(definition = DefinitionDispatcher3(-1) as Definition<NVHttpDataViewModel>)
}
