/*
 * Builds three modules from definition lambdas 6, 7 and 8, kept in that list order.
 */
@file:JvmName("ModuleHistoryKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val historyModules = module(moduleDeclaration = ModuleDefinitionLambda(6)) + module(moduleDeclaration = ModuleDefinitionLambda(7)) + module(moduleDeclaration = ModuleDefinitionLambda(8))
