/*
 * Builds two modules from definition lambdas, with 15 placed before 14 in the list.
 */
@file:JvmName("ModuleMainMatchesKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val mainMatchesModules = module(moduleDeclaration = ModuleDefinitionLambda(15)) + module(moduleDeclaration = ModuleDefinitionLambda(14))
