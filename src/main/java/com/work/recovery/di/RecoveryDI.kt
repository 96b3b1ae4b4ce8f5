package com.work.recovery.di

import com.work.app.network.ApiScope
import com.work.app.repository.RecoveryRepository
import com.work.app.repository.impl.RecoveryRepositoryImpl
import org.koin.dsl.module

/** Password recovery's repository under its interface (RecoveryRepositoryDefinition) ... */
val recoveryCoreModule = module {
    single<RecoveryRepository> { RecoveryRepositoryImpl(get<ApiScope>()) }
}

/** ... and under its class, which the recovery components ask for (KoinDefinitionDispatcher2 0). */
val recoveryDatasourceModule = module {
    single { RecoveryRepositoryImpl(get<ApiScope>()) }
}
