/*
 * Lists three wrapper modules. In order, they include the teams-logo module, its view-model module
 * and its datastore module.
 */
@file:JvmName("ModuleTeamsLogoKoinKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

val teamsLogoModules: List<Module> = module {
    includes(com.work.logoteams.di.teamsLogoModule)
} + module {
    includes(com.work.logoteams.di.teamsLogoModuleViewModel)
} + module {
    includes(com.work.logoteams.di.logoTeamsDatastoreModule)
}
