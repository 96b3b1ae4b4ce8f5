/*
 * Registers DefaultViewModel and DefaultComposeViewModel as Koin view models, with their
 * constructor arguments resolved from the container.
 */
@file:JvmName("MainVMModuleKt")

package com.work.app.koin

import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCoreCompose.viewModel.DefaultComposeViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val mainVMModule = module {
    viewModelOf(::DefaultViewModel)
    viewModelOf(::DefaultComposeViewModel)
}
