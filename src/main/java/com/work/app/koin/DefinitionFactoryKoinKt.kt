/*
 * Registers twenty-one view models with Koin as factories. Each one's creation logic is a
 * DefinitionFactory built with an integer and cast to Koin's Definition for that view model type.
 * Because every entry is a factory, each request for one of these types runs its definition again
 * and yields a new instance, so no view model is shared through this module. The value only
 * declares definitions: nothing is built until the module is loaded into Koin and a type is
 * requested from it.
 */
@file:JvmName("DefinitionFactoryKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.DefinitionFactory
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel
import com.work.app.ui.authorization.AuthorizationViewModel
import com.work.app.ui.betGamesFlow.BetGamesViewModel
import com.work.app.ui.casinoFlow.CasinoViewModel
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import com.work.app.ui.fanBattle.FanBattleViewModel
import com.work.app.ui.fantasySportFlow.FantasySportViewModel
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.ui.liveGamesFlow.LiveGamesViewModel
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.ui.liveVideosFlow.player.PlayerViewModel
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageViewModel
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineTopBarViewModel
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel
import com.work.app.ui.webGamesFlow.impl.WebGamesViewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/DefinitionFactory.kt: view models as
 * factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val definitionFactoryModule = module {
    // The integer picks which body DefinitionFactory runs, and that body must build exactly the
    // type named in the angle brackets. The cast is unchecked, so a mismatch passes Koin's
    // registration and only fails, as a ClassCastException, where the resolved value is used as
    // that type.
    factory<AuthorizationViewModel>(definition = DefinitionFactory(0) as Definition<AuthorizationViewModel>)
    factory<FanBattleViewModel>(definition = DefinitionFactory(1) as Definition<FanBattleViewModel>)
    factory<CasinoViewModel>(definition = DefinitionFactory(2) as Definition<CasinoViewModel>)
    factory<LiveGamesViewModel>(definition = DefinitionFactory(3) as Definition<LiveGamesViewModel>)
    factory<BetGamesViewModel>(definition = DefinitionFactory(4) as Definition<BetGamesViewModel>)
    factory<AllGamesViewModel>(definition = DefinitionFactory(5) as Definition<AllGamesViewModel>)
    factory<FantasySportViewModel>(definition = DefinitionFactory(6) as Definition<FantasySportViewModel>)
    factory<WebGamesViewModel>(definition = DefinitionFactory(7) as Definition<WebGamesViewModel>)
    // The integer has meaning only for the class it is passed to. The same 17 also goes to
    // KoinDefinitionDispatcher2 and KoinDefinitionFactory in other modules, and since Koin keys
    // definitions by type and scope rather than by this number, those entries do not collide with
    // this one.
    factory<LinksViewModel>(definition = DefinitionFactory(17) as Definition<LinksViewModel>)
    factory<DeepLinksExamplesViewModel>(definition = DefinitionFactory(18) as Definition<DeepLinksExamplesViewModel>)
    factory<SubscribeToMatchViewModel>(definition = DefinitionFactory(19) as Definition<SubscribeToMatchViewModel>)
    factory<MatchesViewModel>(definition = DefinitionFactory(20) as Definition<MatchesViewModel>)
    factory<MatchViewModel>(definition = DefinitionFactory(21) as Definition<MatchViewModel>)
    factory<TimelineTopBarViewModel>(definition = DefinitionFactory(22) as Definition<TimelineTopBarViewModel>)
    factory<StakesPageViewModel>(definition = DefinitionFactory(23) as Definition<StakesPageViewModel>)
    factory<BroadcastTopBarViewModel>(definition = DefinitionFactory(24) as Definition<BroadcastTopBarViewModel>)
    factory<NotificationsViewModel>(definition = DefinitionFactory(25) as Definition<NotificationsViewModel>)
    factory<MainViewModel>(definition = DefinitionFactory(26) as Definition<MainViewModel>)
    factory<LivePageViewModel>(definition = DefinitionFactory(27) as Definition<LivePageViewModel>)
    factory<LiveVideosViewModel>(definition = DefinitionFactory(28) as Definition<LiveVideosViewModel>)
    // Registered under the view model class only. With no bind, a request for a supertype or
    // interface of PlayerViewModel does not find this definition, and the same holds for every
    // line above.
    factory<PlayerViewModel>(definition = DefinitionFactory(-1) as Definition<PlayerViewModel>)
}
