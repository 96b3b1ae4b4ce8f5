/*
 * Registers twenty-three content mappers built by KoinDefinitionFactory with an integer and cast
 * to the Impl type. Most are singles that also bind their interface, so both types reach one
 * lazily created instance. Two are factories and build a new mapper per request. Six have no bind
 * and resolve only as their Impl class.
 */
@file:JvmName("KoinDefinitionFactoryKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.KoinDefinitionFactory
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContentMapper
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContentMapperImpl
import com.work.app.ui.champMatchesFlow.ChampMatchesContentMapper
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesContentMapperImpl
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsContentMapperImpl
import com.work.app.ui.configureSportsFlow.ConfigureSportsContentMapper
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsContentMapperImpl
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsContentMapperImpl
import com.work.app.ui.favouritesFlow.FavouritesContentMapper
import com.work.app.ui.favouritesFlow.impl.FavouritesContentMapperImpl
import com.work.app.ui.favouritesFlow.nested.favouritesPage.FavouritesPageContentMapper
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageContentMapperImpl
import com.work.app.ui.languageSettingsFlow.LanguageSettingsContentMapper
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsContentMapperImpl
import com.work.app.ui.lineFlow.LineContentMapper
import com.work.app.ui.lineFlow.impl.LineContentMapperImpl
import com.work.app.ui.liveFlow.LiveContentMapper
import com.work.app.ui.liveFlow.impl.LiveContentMapperImpl
import com.work.app.ui.liveFlow.nested.liveMatchesPage.LiveMatchesPageContentMapper
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LiveMatchesPageContentMapperImpl
import com.work.app.ui.liveVideosFlow.impl.LiveVideosContentMapperImpl
import com.work.app.ui.matchFlow.mapper.MatchContentMapper
import com.work.app.ui.matchFlow.mapper.MatchContentMapperImpl
import com.work.app.ui.matchFlow.mapper.TimelineContentMapperImpl
import com.work.app.ui.matchesFlow.impl.MMatchesContentMapperImpl
import com.work.app.ui.networkViewerFlow.HttpDataItemMapper
import com.work.app.ui.networkViewerFlow.domain.NVDomainContentMapper
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainContentMapperImpl
import com.work.app.ui.networkViewerFlow.domains.NVDomainsContentMapper
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsContentMapperImpl
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataContentMapperImpl
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataContentMapperImpl
import com.work.app.ui.networkViewerFlow.impl.HttpDataItemMapperImpl
import com.work.app.ui.santevaDialogFlow.SantevaDialogContentMapper
import com.work.app.ui.santevaDialogFlow.impl.SantevaDialogContentMapperImpl
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsContentMapperImpl
import com.work.app.ui.testComponentsScreen.TestComponentsContentMapper
import com.work.app.ui.testComponentsScreen.impl.TestComponentsContentMapperImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/KoinDefinitionFactory.kt: mappers as
 * singles under their Impl class and their interface, but a factory for the two that take the
 * screen's sport as a parameter (1 and 8).
 */
val koinDefinitionFactoryModule = module {
    // As a factory, each request for LiveContentMapperImpl or LiveContentMapper runs the
    // definition anew, so parameters supplied with that request reach the new instance. A single
    // would keep whatever the first request supplied and ignore later ones.
    factory<LiveContentMapperImpl>(definition = KoinDefinitionFactory(1) as Definition<LiveContentMapperImpl>) bind LiveContentMapper::class
    // A single with bind: the first get<LiveMatchesPageContentMapper>() creates the Impl once, and
    // a later get<LiveMatchesPageContentMapperImpl>() returns that same object.
    single<LiveMatchesPageContentMapperImpl>(definition = KoinDefinitionFactory(2) as Definition<LiveMatchesPageContentMapperImpl>) bind LiveMatchesPageContentMapper::class
    // MMatchesContentMapperImpl, like LiveVideosContentMapperImpl below, has no bind, so code must
    // ask for the Impl class itself. A request for an interface it implements finds no definition
    // here.
    single<MMatchesContentMapperImpl>(definition = KoinDefinitionFactory(3) as Definition<MMatchesContentMapperImpl>)
    single<LiveVideosContentMapperImpl>(definition = KoinDefinitionFactory(4) as Definition<LiveVideosContentMapperImpl>)
    single<TestComponentsContentMapperImpl>(definition = KoinDefinitionFactory(5) as Definition<TestComponentsContentMapperImpl>) bind TestComponentsContentMapper::class
    single<ChampMatchesContentMapperImpl>(definition = KoinDefinitionFactory(7) as Definition<ChampMatchesContentMapperImpl>) bind ChampMatchesContentMapper::class
    // The second factory: each resolution through FavouritesContentMapper also creates a new
    // FavouritesContentMapperImpl rather than sharing one.
    factory<FavouritesContentMapperImpl>(definition = KoinDefinitionFactory(8) as Definition<FavouritesContentMapperImpl>) bind FavouritesContentMapper::class
    single<FavouritesPageContentMapperImpl>(definition = KoinDefinitionFactory(10) as Definition<FavouritesPageContentMapperImpl>) bind FavouritesPageContentMapper::class
    // MatchContentMapperImpl and TimelineContentMapperImpl on the next line are separate singles,
    // and only the first is reachable through an interface in this module.
    single<MatchContentMapperImpl>(definition = KoinDefinitionFactory(12) as Definition<MatchContentMapperImpl>) bind MatchContentMapper::class
    single<TimelineContentMapperImpl>(definition = KoinDefinitionFactory(13) as Definition<TimelineContentMapperImpl>)
    single<LineContentMapperImpl>(definition = KoinDefinitionFactory(14) as Definition<LineContentMapperImpl>) bind LineContentMapper::class
    single<ConfigureSportsContentMapperImpl>(definition = KoinDefinitionFactory(15) as Definition<ConfigureSportsContentMapperImpl>) bind ConfigureSportsContentMapper::class
    // The EmailSettings, SecuritySettings and CoefficientsSettings mappers are all registered
    // without bind, so each is reached only by its Impl class.
    single<EmailSettingsContentMapperImpl>(definition = KoinDefinitionFactory(16) as Definition<EmailSettingsContentMapperImpl>)
    single<SantevaDialogContentMapperImpl>(definition = KoinDefinitionFactory(17) as Definition<SantevaDialogContentMapperImpl>) bind SantevaDialogContentMapper::class
    single<SecuritySettingsContentMapperImpl>(definition = KoinDefinitionFactory(19) as Definition<SecuritySettingsContentMapperImpl>)
    single<LanguageSettingsContentMapperImpl>(definition = KoinDefinitionFactory(20) as Definition<LanguageSettingsContentMapperImpl>) bind LanguageSettingsContentMapper::class
    single<BonusInfoDialogContentMapperImpl>(definition = KoinDefinitionFactory(21) as Definition<BonusInfoDialogContentMapperImpl>) bind BonusInfoDialogContentMapper::class
    single<CoefficientsSettingsContentMapperImpl>(definition = KoinDefinitionFactory(23) as Definition<CoefficientsSettingsContentMapperImpl>)
    // The five network viewer mappers from here on each bind their interface. The first request
    // for either type creates the object, and that object is returned for both types afterwards.
    single<HttpDataItemMapperImpl>(definition = KoinDefinitionFactory(24) as Definition<HttpDataItemMapperImpl>) bind HttpDataItemMapper::class
    single<NVDomainsContentMapperImpl>(definition = KoinDefinitionFactory(25) as Definition<NVDomainsContentMapperImpl>) bind NVDomainsContentMapper::class
    single<NVDomainContentMapperImpl>(definition = KoinDefinitionFactory(26) as Definition<NVDomainContentMapperImpl>) bind NVDomainContentMapper::class
    single<NVHttpDataContentMapperImpl>(definition = KoinDefinitionFactory(27) as Definition<NVHttpDataContentMapperImpl>) bind NVHttpDataContentMapper::class
    // The integer must select a body that returns the declared Impl. Because the cast is
    // unchecked, a mismatch gets through registration and fails only when the value is used.
    single<NVExploreHttpDataContentMapperImpl>(definition = KoinDefinitionFactory(28) as Definition<NVExploreHttpDataContentMapperImpl>) bind NVExploreHttpDataContentMapper::class
}
