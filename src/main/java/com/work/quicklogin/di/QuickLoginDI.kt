@file:Suppress("UNCHECKED_CAST")

package com.work.quicklogin.di

import app.koin.definitions.EnableBiometricsDialogContentMapperDefinition
import app.koin.definitions.QuickLoginRepositoryDefinition
import app.koin.definitions.SaveQuickLoginRepositoryDefinition
import com.work.app.repository.impl.QuickLoginRepositoryImpl
import com.work.app.repository.impl.SaveQuickLoginRepositoryImpl
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContentMapper
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** The quick-login repositories that the PIN and quick-login view models ask for. */
val operatorConfigModule = module {
    single<QuickLoginRepositoryImpl>(definition = QuickLoginRepositoryDefinition as Definition<QuickLoginRepositoryImpl>)
    single<SaveQuickLoginRepositoryImpl>(definition = SaveQuickLoginRepositoryDefinition as Definition<SaveQuickLoginRepositoryImpl>)
}

/** The biometrics dialog's mapper. */
val browserConfigDatastoreModule = module {
    single<EnableBiometricsDialogContentMapper>(definition = EnableBiometricsDialogContentMapperDefinition as Definition<EnableBiometricsDialogContentMapper>)
}
