@file:JvmName("ModuleBalanceKoinKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module plus Module yields a List, so this list holds three entries in this order.
 */
val balanceModules: List<Module> = module {
} + module {
    includes(com.work.balance.di.moduleBalance)
} + module {
    includes(com.work.balance.di.balanceDatastoreModule)
}
