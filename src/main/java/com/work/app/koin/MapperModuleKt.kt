/*
 * Builds a three-module list of two empty modules followed by matchTabModule.
 */
@file:JvmName("MapperModuleKt")

package com.work.app.koin

import com.work.app.ui.matchFlow.koin.matchTabModule
import org.koin.core.module.Module
import org.koin.dsl.module

val mapperModules: List<Module> = module {
} + module {
} + matchTabModule
