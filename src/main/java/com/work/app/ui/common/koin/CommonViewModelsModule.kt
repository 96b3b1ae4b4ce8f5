/*
 * Registers the common view models in Koin as factories, so each lookup builds a new instance.
 * Each definition object is cast to Definition of its type. That cast is unchecked, so the
 * file-wide suppression is needed.
 */
@file:Suppress("UNCHECKED_CAST")

package com.work.app.ui.common.koin

import app.koin.definitions.DefinitionDispatcher3
import app.koin.definitions.KoinDefinitions
import app.koin.definitions.ViewModelFactory
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.common.viewModel.FavouriteViewModelCompose
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** The view models of the shell's common parts (bottom menu, basket and FAB buttons, ordinar sheet, favourites). */
val commonViewModelsModule = module {
    factory<FavouriteViewModelCompose>(definition = DefinitionDispatcher3(15) as Definition<FavouriteViewModelCompose>)
    factory<OrdinarViewModel>(definition = DefinitionDispatcher3(22) as Definition<OrdinarViewModel>)
    // FabViewModel is built through KoinDefinitions, not through DefinitionDispatcher3 or
    // ViewModelFactory.
    factory<FabViewModel>(definition = KoinDefinitions(-1) as Definition<FabViewModel>)
    factory<BasketButtonViewModel>(definition = ViewModelFactory(19) as Definition<BasketButtonViewModel>)
    factory<BottomMenuViewModel>(definition = ViewModelFactory(20) as Definition<BottomMenuViewModel>)
    factory<UnauthorizedButtonsViewModel>(definition = ViewModelFactory(21) as Definition<UnauthorizedButtonsViewModel>)
}
