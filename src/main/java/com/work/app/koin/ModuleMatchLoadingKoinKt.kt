@file:JvmName("ModuleMatchLoadingKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * The platform module loads before the core match-loading module in this list.
 */
val matchLoadingModules = module {
} + module {
    includes(com.work.matchloading.di.matchLoadingPlatformModule)
} + module {
    includes(com.work.matchloading.di.matchLoadingCoreModule)
}
