/*
 * Builds six modules. The first includes moduleBalanceViewModelModule, the last includes
 * commonViewModelsModule, and the four in between declare nothing.
 */
@file:JvmName("ViewModelModuleKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModules: List<Module> = module {
    includes(com.work.balance.di.moduleBalanceViewModelModule)
} + module {
} + module {
} + module {
} + module {
} + module {
    includes(com.work.app.ui.common.koin.commonViewModelsModule)
}
