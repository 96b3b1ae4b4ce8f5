/*
 * Registers three Koin singletons: PreviewBalanceStorage as BalanceStorage, the FakeUserRepository
 * object itself as UserRepository, and PreviewJsCheckerRepository as JsCheckerRepository. The two
 * classes are built by their no-argument constructors.
 */
@file:JvmName("PreviewModuleKt")

package com.work.app.koin

import com.work.app.repository.JsCheckerRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.BalanceStorage
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val previewModule: Module = module {
    singleOf(::PreviewBalanceStorage) bind BalanceStorage::class
    single<UserRepository> { FakeUserRepository }
    singleOf(::PreviewJsCheckerRepository) bind JsCheckerRepository::class
}
