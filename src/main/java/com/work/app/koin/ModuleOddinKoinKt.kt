/*
 * Makes two modules whose bodies invoke definition lambdas 19 and 20 on the module being declared.
 */
@file:JvmName("ModuleOddinKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.core.module.Module
import org.koin.dsl.module

val oddinModules: List<Module> = module {
    ModuleDefinitionLambda(19)(this)
} + module {
    ModuleDefinitionLambda(20)(this)
}
