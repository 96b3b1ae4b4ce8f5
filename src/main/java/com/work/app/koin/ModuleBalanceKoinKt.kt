/*
 * Lists an empty module first, then modules built from definition lambdas 0 and 1.
 */
@file:JvmName("ModuleBalanceKoinKt")

package com.work.app.koin

import org.koin.core.module.Module
import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val balanceModules: List<Module> = module {
} + module(moduleDeclaration = ModuleDefinitionLambda(0)) + module(moduleDeclaration = ModuleDefinitionLambda(1))
