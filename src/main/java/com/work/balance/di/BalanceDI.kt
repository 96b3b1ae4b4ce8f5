@file:Suppress("UNCHECKED_CAST")

package com.work.balance.di

import app.koin.definitions.DefinitionFactory2
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** The balance screen's view model; its mapper and the transactions come with balanceModules. */
val moduleBalanceViewModelModule = module {
    factory<BalanceViewModel>(definition = DefinitionFactory2(13) as Definition<BalanceViewModel>)
}
