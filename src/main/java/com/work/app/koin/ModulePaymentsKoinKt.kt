@file:JvmName("ModulePaymentsKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * Six wrappers in load order; the two platform modules come before paymentsModule, which loads
 * last.
 */
val paymentsModules = module {
    includes(com.work.payments.di.paymentsRepositoryModule)
} + module {
    includes(com.work.payments.di.paymentsLocalDatastoreModule)
} + module {
    includes(com.work.payments.di.paymentsViewModelModule)
} + module {
    includes(com.work.payments.di.paymentsModulePlatform)
} + module {
    includes(com.work.payments.di.paymentsViewModelPlatformModule)
} + module {
    includes(com.work.payments.di.paymentsModule)
}
