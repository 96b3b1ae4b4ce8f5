@file:Suppress("UNCHECKED_CAST")

package com.work.recovery.di

import app.koin.definitions.KoinDefinitionDispatcher2
import app.koin.definitions.RecoveryRepositoryDefinition
import com.work.app.repository.RecoveryRepository
import com.work.app.repository.impl.RecoveryRepositoryImpl
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** Password recovery's repository, under its interface ... */
val recoveryCoreModule = module {
    single<RecoveryRepository>(definition = RecoveryRepositoryDefinition as Definition<RecoveryRepository>)
}

/** ... and under its class, which the recovery components ask for. */
val recoveryDatasourceModule = module {
    single<RecoveryRepositoryImpl>(definition = KoinDefinitionDispatcher2(0) as Definition<RecoveryRepositoryImpl>)
}
