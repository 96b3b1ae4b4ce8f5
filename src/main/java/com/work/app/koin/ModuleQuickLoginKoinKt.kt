@file:JvmName("ModuleQuickLoginKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * Five wrappers; each includes pulls in one quicklogin module, with its own includes, when this
 * list loads.
 */
val quickLoginModules = module {
    includes(com.work.quicklogin.di.quickLoginCoreModule)
} + module {
    includes(com.work.quicklogin.di.quickValidateDomainModule)
} + module {
    includes(com.work.quicklogin.di.operatorConfigModule)
} + module {
    includes(com.work.quicklogin.di.quickLoginDatasourceModule)
} + module {
    includes(com.work.quicklogin.di.browserConfigDatastoreModule)
}
