/*
 * Declares networkModule as an empty Koin module with no definitions.
 */
@file:JvmName("NetworkModuleKt")

package com.work.app.koin

import org.koin.dsl.module

val networkModule = module {
}
