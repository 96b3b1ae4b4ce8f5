/*
 * Wraps recoveryCoreModule and recoveryDatasourceModule each in its own including module, with the
 * core module listed first.
 */
@file:JvmName("ModuleRecoveryKoinKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

val recoveryModules: List<Module> = module {
    includes(com.work.recovery.di.recoveryCoreModule)
} + module {
    includes(com.work.recovery.di.recoveryDatasourceModule)
}
