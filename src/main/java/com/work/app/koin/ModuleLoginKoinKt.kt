/*
 * Builds five modules from definition lambdas in list order 11, 10, 12, 9, 13. The list keeps this
 * order rather than sorting by index.
 */
@file:JvmName("ModuleLoginKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val loginModules = module(moduleDeclaration = ModuleDefinitionLambda(11)) + module(moduleDeclaration = ModuleDefinitionLambda(10)) + module(moduleDeclaration = ModuleDefinitionLambda(12)) + module(moduleDeclaration = ModuleDefinitionLambda(9)) + module(moduleDeclaration = ModuleDefinitionLambda(13))
