@file:JvmName("ModuleOddinKoinKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Typed as List<Module> because adding one Module to another yields a list.
 */
val oddinModules: List<Module> = module {
} + module {
}
