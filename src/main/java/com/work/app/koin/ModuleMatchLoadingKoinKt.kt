/*
 * Builds three modules from definition lambdas 16, 17 and 18, in that list order.
 */
@file:JvmName("ModuleMatchLoadingKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val matchLoadingModules = module(moduleDeclaration = ModuleDefinitionLambda(16)) + module(moduleDeclaration = ModuleDefinitionLambda(17)) + module(moduleDeclaration = ModuleDefinitionLambda(18))
