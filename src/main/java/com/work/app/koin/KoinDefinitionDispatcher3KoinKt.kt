/*
 * Registers twelve view models as factories and MatchTabContentMapper as a single, each from a
 * KoinDefinitionDispatcher3 built with an integer and cast to the declared type. Factories run
 * their definition on every request. The single runs once and then returns its cached instance to
 * every caller, including the view models that inject it.
 */
@file:JvmName("KoinDefinitionDispatcher3KoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.KoinDefinitionDispatcher3
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsViewModel
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.livechatFlow.LivechatViewModel
import com.work.app.ui.livechatFlow.rate.LivechatRateViewModel
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataViewModel
import com.work.app.ui.shareBetFlow.ShareBetDialogViewModel
import com.work.app.ui.shareBetFlow.ShareBetViewModel
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersViewModel
import com.work.app.ui.storiesFlow.StoriesViewModelCompose
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import org.koin.core.definition.Definition
import com.work.app.ui.matchFlow.mapper.MatchTabContentMapper
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/KoinDefinitionDispatcher3.kt: view
 * models as factories, mappers as singles under their Impl class and their interface, dialog
 * contracts as factories.
 */
val koinDefinitionDispatcher3Module = module {
    // As on every line here, the body selected by the integer must return the type named in the
    // brackets. The cast is unchecked and Koin does not verify it at registration.
    factory<NVExploreHttpDataViewModel>(definition = KoinDefinitionDispatcher3(0) as Definition<NVExploreHttpDataViewModel>)
    factory<StoriesViewModelCompose>(definition = KoinDefinitionDispatcher3(1) as Definition<StoriesViewModelCompose>)
    factory<StoriesImageElementViewModel>(definition = KoinDefinitionDispatcher3(2) as Definition<StoriesImageElementViewModel>)
    factory<StoriesVideoElementViewModel>(definition = KoinDefinitionDispatcher3(3) as Definition<StoriesVideoElementViewModel>)
    factory<SpecialOffersViewModel>(definition = KoinDefinitionDispatcher3(4) as Definition<SpecialOffersViewModel>)
    factory<ConfigureSportsViewModel>(definition = KoinDefinitionDispatcher3(5) as Definition<ConfigureSportsViewModel>)
    // The only single in this module, placed among the factories; its position does not change its
    // lifetime. It is registered under MatchTabContentMapper itself with no bind, so only that
    // exact type resolves it, and every consumer shares the same object.
    single<MatchTabContentMapper>(definition = KoinDefinitionDispatcher3(28) as Definition<MatchTabContentMapper>)
    factory<LivechatViewModel>(definition = KoinDefinitionDispatcher3(6) as Definition<LivechatViewModel>)
    factory<LivechatRateViewModel>(definition = KoinDefinitionDispatcher3(7) as Definition<LivechatRateViewModel>)
    factory<ShareBetViewModel>(definition = KoinDefinitionDispatcher3(8) as Definition<ShareBetViewModel>)
    factory<ShareBetDialogViewModel>(definition = KoinDefinitionDispatcher3(9) as Definition<ShareBetDialogViewModel>)
    factory<EnableNotificationsViewModel>(definition = KoinDefinitionDispatcher3(10) as Definition<EnableNotificationsViewModel>)
    factory<CoefficientsSettingsViewModel>(definition = KoinDefinitionDispatcher3(11) as Definition<CoefficientsSettingsViewModel>)
}
