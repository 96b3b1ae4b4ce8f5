/*
 * Wraps the registration core and datasource modules in including modules, with core listed first.
 */
@file:JvmName("ModuleRegistrationKoinKt")

package com.work.app.koin

import org.koin.dsl.module

val registrationModules = module {
    includes(com.work.registration.di.registrationCoreModule)
} + module {
    includes(com.work.registration.di.registrationDatasourceModule)
}
