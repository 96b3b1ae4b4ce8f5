@file:JvmName("ModuleHistoryKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * History network definitions load first and historyModule loads last in this list.
 */
val historyModules = module {
    includes(com.work.history.di.historyNetworkModule)
} + module {
    includes(com.work.history.di.historyViewModelModule)
} + module {
    includes(com.work.history.di.historyModule)
}
