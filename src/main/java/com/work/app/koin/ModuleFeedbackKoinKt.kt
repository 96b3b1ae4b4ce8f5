/*
 * Builds four modules from definition lambdas in list order 5, 3, 4, 2. The order follows the plus
 * chain, not the indices.
 */
@file:JvmName("ModuleFeedbackKoinKt")

package com.work.app.koin

import app.koin.definitions.ModuleDefinitionLambda
import org.koin.dsl.module

val feedbackModules = module(moduleDeclaration = ModuleDefinitionLambda(5)) + module(moduleDeclaration = ModuleDefinitionLambda(3)) + module(moduleDeclaration = ModuleDefinitionLambda(4)) + module(moduleDeclaration = ModuleDefinitionLambda(2))
