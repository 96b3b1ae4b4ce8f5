/*
 * Builds one Koin module that registers each listed view model as a factory, so every injection
 * creates a new instance and none is shared between screens. Each definition is a ViewModelFactory
 * built with an integer and cast to the Definition of the registered type. The file-wide Suppress
 * silences the unchecked cast, so the number must be the one that yields that type; a mismatch
 * would only show once the injected object is used. The JvmName gives Java callers the class
 * ViewModelFactoryKoinKt rather than the default ViewModelFactoryKoinKtKt. The module has effect
 * only once it is loaded into Koin.
 */
@file:JvmName("ViewModelFactoryKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.ViewModelFactory
import com.work.app.ui.aboutVersionFlow.AboutVersionViewModel
import com.work.app.ui.secret.impl.SecretViewModel
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageViewModel
import com.work.app.ui.informerFlow.InformerDetailsViewModel
import com.work.app.ui.lineFlow.impl.LineViewModel
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.ui.menuFlow.MenuViewModel
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerViewModel
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel
import com.work.app.ui.resultsFlow.impl.ResultsViewModel
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel
import com.work.app.ui.screensFlow.impl.ScreensViewModel
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.ui.sportGamesTvFlow.SportGamesTvViewModel
import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateViewModel
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/ViewModelFactory.kt: view models as
 * factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val viewModelFactoryModule = module {
    // Koin resolves by the type argument, not by the number: get<BaseComposeWebViewModel>() runs
    // the definition built with 0. Lines can be reordered without changing which definition a type
    // gets.
    factory<BaseComposeWebViewModel>(definition = ViewModelFactory(0) as Definition<BaseComposeWebViewModel>)
    factory<LineViewModel>(definition = ViewModelFactory(1) as Definition<LineViewModel>)
    factory<AboutVersionViewModel>(definition = ViewModelFactory(2) as Definition<AboutVersionViewModel>)
    factory<UpdateDescriptionViewModel>(definition = ViewModelFactory(3) as Definition<UpdateDescriptionViewModel>)
    factory<ForceUpdateViewModel>(definition = ViewModelFactory(4) as Definition<ForceUpdateViewModel>)
    factory<SearchMatchesViewModel>(definition = ViewModelFactory(5) as Definition<SearchMatchesViewModel>)
    factory<ChampMatchesViewModel>(definition = ViewModelFactory(6) as Definition<ChampMatchesViewModel>)
    factory<LiveViewModel>(definition = ViewModelFactory(7) as Definition<LiveViewModel>)
    factory<PromotionsViewModel>(definition = ViewModelFactory(8) as Definition<PromotionsViewModel>)
    factory<ResultsViewModel>(definition = ViewModelFactory(9) as Definition<ResultsViewModel>)
    factory<ResultsPageViewModel>(definition = ViewModelFactory(10) as Definition<ResultsPageViewModel>)
    factory<BonusInfoViewModel>(definition = ViewModelFactory(11) as Definition<BonusInfoViewModel>)
    factory<TestComponentsViewModel>(definition = ViewModelFactory(12) as Definition<TestComponentsViewModel>)
    factory<MenuViewModel>(definition = ViewModelFactory(13) as Definition<MenuViewModel>)
    factory<InformerDetailsViewModel>(definition = ViewModelFactory(14) as Definition<InformerDetailsViewModel>)
    factory<NotificationReadViewModel>(definition = ViewModelFactory(15) as Definition<NotificationReadViewModel>)
    // The definition is keyed on MiniPlayerViewModel from the contract package, so callers must
    // ask for exactly that type to receive it.
    factory<MiniPlayerViewModel>(definition = ViewModelFactory(16) as Definition<MiniPlayerViewModel>)
    factory<DrawerMenuViewModel>(definition = ViewModelFactory(17) as Definition<DrawerMenuViewModel>)
    factory<CustomApiSignViewModel>(definition = ViewModelFactory(18) as Definition<CustomApiSignViewModel>)
    // The numbers are not consecutive here: SecretViewModel takes 22 right after
    // CustomApiSignViewModel's 18, and each number is passed to ViewModelFactory exactly as
    // written.
    factory<SecretViewModel>(definition = ViewModelFactory(22) as Definition<SecretViewModel>)
    factory<MoreInfoViewModel>(definition = ViewModelFactory(23) as Definition<MoreInfoViewModel>)
    factory<CustomApiUrlViewModel>(definition = ViewModelFactory(24) as Definition<CustomApiUrlViewModel>)
    factory<AppearanceSettingsViewModel>(definition = ViewModelFactory(25) as Definition<AppearanceSettingsViewModel>)
    factory<SportGamesTvViewModel>(definition = ViewModelFactory(26) as Definition<SportGamesTvViewModel>)
    factory<FavouritesViewModel>(definition = ViewModelFactory(27) as Definition<FavouritesViewModel>)
    factory<FavouritesPageViewModel>(definition = ViewModelFactory(28) as Definition<FavouritesPageViewModel>)
    // ScreensViewModel is built with -1, the only negative number in the module, and like the
    // others it is passed on unchanged.
    factory<ScreensViewModel>(definition = ViewModelFactory(-1) as Definition<ScreensViewModel>)
}
