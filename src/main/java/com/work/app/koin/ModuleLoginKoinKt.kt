@file:JvmName("ModuleLoginKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * Five wrappers: view models first, then datastore, network, email and core login.
 */
val loginModules = module {
    includes(com.work.login.di.loginViewModelsModule)
} + module {
    includes(com.work.login.di.loginDatastoreModule)
} + module {
    includes(com.work.login.di.loginNetworkModule)
} + module {
    includes(com.work.login.di.loginEmailModule)
} + module {
    includes(com.work.login.di.loginModule)
}
