@file:JvmName("ModuleMainMatchesKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * The network module loads before the filter module in this list.
 */
val mainMatchesModules = module {
    includes(com.work.matches.di.mainMatchesNetworkModule)
} + module {
    includes(com.work.matches.di.mainMatchesFilterModule)
}
