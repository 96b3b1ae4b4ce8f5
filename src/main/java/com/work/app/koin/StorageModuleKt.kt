/*
 * Declares storageModule as an empty Koin module with no definitions.
 */
@file:JvmName("StorageModuleKt")

package com.work.app.koin

import org.koin.dsl.module

val storageModule = module {
}
