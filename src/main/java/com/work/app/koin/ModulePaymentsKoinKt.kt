/*
 * Builds six modules from definition lambdas 21 to 26. They are listed in the order 25, 22, 26,
 * 21, 24, 23, which is the order in which they join commonModules.
 */
@file:JvmName("ModulePaymentsKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val paymentsModules = module(moduleDeclaration = ModuleDefinitionLambda(25)) + module(moduleDeclaration = ModuleDefinitionLambda(22)) + module(moduleDeclaration = ModuleDefinitionLambda(26)) + module(moduleDeclaration = ModuleDefinitionLambda(21)) + module(moduleDeclaration = ModuleDefinitionLambda(24)) + module(moduleDeclaration = ModuleDefinitionLambda(23))
