/*
 * Builds otherModules as a list of three empty Koin modules.
 */
@file:JvmName("OtherModuleKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

val otherModules: List<Module> = module {
} + module {
} + module {
}
