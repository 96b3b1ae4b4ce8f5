@file:Suppress("UNCHECKED_CAST")

package com.work.registration.di

import app.koin.definitions.KoinDefinitionDispatcher2
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.storage.RegistrationStorage
import com.work.app.storage.impl.RegistrationStorageImpl
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** Sign-up's error messages. */
val registrationCoreModule = module {
    single<RegistrationErrorMessageHandler>(definition = KoinDefinitionDispatcher2(1) as Definition<RegistrationErrorMessageHandler>)
}

/** Sign-up's stored form, under its interface and its class (one instance). */
val registrationDatasourceModule = module {
    single<RegistrationStorage>(definition = KoinDefinitionDispatcher2(2) as Definition<RegistrationStorage>)
    single<RegistrationStorageImpl>(definition = KoinDefinitionDispatcher2(3) as Definition<RegistrationStorageImpl>)
}
