/*
 * Builds allModules by appending two empty Koin modules to commonModules.
 */
@file:JvmName("ComKoinKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

val allModules: List<Module> = commonModules + listOf(module { }) + module { }
