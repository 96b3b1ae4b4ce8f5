/*
 * Joins three Koin modules, which declare no definitions, into mainLoadingModules for registration
 * together.
 */
package com.work.app.mainloading.di

import org.koin.dsl.module

private val mainLoadingMappersModule = module {
}

private val mainLoadingOtherModule = module {
}

private val mainLoadingRepoModule = module {
}

val mainLoadingModules = mainLoadingMappersModule +
    mainLoadingOtherModule +
    mainLoadingRepoModule
