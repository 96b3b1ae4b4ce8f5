/*
 * Interleaves modules from definition lambdas 27, -1 and 28 with wrapper modules. The wrappers
 * include operatorConfigModule and browserConfigDatastoreModule, and the list keeps the order
 * written here.
 */
@file:JvmName("ModuleQuickLoginKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val quickLoginModules = module(moduleDeclaration = ModuleDefinitionLambda(27)) + module(moduleDeclaration = ModuleDefinitionLambda(-1)) + module {
    includes(com.work.quicklogin.di.operatorConfigModule)
} + module(moduleDeclaration = ModuleDefinitionLambda(28)) + module {
    includes(com.work.quicklogin.di.browserConfigDatastoreModule)
}
