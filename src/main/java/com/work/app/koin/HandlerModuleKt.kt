/*
 * Declares handlerModule as an empty Koin module with no definitions.
 */
@file:JvmName("HandlerModuleKt")

package com.work.app.koin

import org.koin.core.module.Module
import org.koin.dsl.module

val handlerModule: Module = module {
}
