package com.work.registration.di

import android.content.SharedPreferences
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.report.ErrorReport
import com.work.app.storage.RegistrationStorage
import com.work.app.storage.impl.RegistrationStorageImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** Sign-up's error messages (KoinDefinitionDispatcher2 1). */
val registrationCoreModule = module {
    single { RegistrationErrorMessageHandler(get<LoginErrorMessageHandler>(), get<ErrorReport>()) }
}

/** Sign-up's stored form, one instance under its interface and its class (KoinDefinitionDispatcher2 2, 3). */
val registrationDatasourceModule = module {
    single<RegistrationStorage> { get<RegistrationStorageImpl>() }
    single { RegistrationStorageImpl(get<SharedPreferences>(named("shared_prefs"))) }
}
