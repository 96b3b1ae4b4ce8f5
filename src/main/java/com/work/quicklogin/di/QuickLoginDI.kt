/*
 * Provides the quick-login repositories and the biometrics dialog mapper as Koin singletons, each
 * constructed from dependencies that other modules must declare. Several of these dependencies are
 * requested by their concrete Impl class rather than an interface. They resolve only where a
 * module declares those classes themselves.
 */
package com.work.quicklogin.di

import com.work.app.network.impl.DeviceTokenApiWrapperImpl
import com.work.app.network.impl.LoginApiWrapperImpl
import com.work.app.other.impl.PostLoginHandlerImpl
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.QuickLoginRepositoryImpl
import com.work.app.repository.impl.SaveQuickLoginRepositoryImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.QuickLoginStorageImpl
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContentMapper
import com.work.app.ui.qlFlow.enableBiometrics.impl.EnableBiometricsDialogContentMapperImpl
import org.koin.dsl.module

/**
 * The quick-login repositories that the PIN and quick-login view models ask for
 * (QuickLoginRepositoryDefinition, SaveQuickLoginRepositoryDefinition).
 */
val operatorConfigModule = module {
    single {
        QuickLoginRepositoryImpl(get<AppReport>(), get<LoginApiWrapperImpl>(), get<LastLoginStorageImpl>(), get<PostLoginHandlerImpl>())
    }
    // Built on first request and then shared by every view model that asks for it.
    single { SaveQuickLoginRepositoryImpl(get<UserRepository>(), get<QuickLoginStorageImpl>(), get<DeviceTokenApiWrapperImpl>()) }
}

/** The biometrics dialog's mapper (EnableBiometricsDialogContentMapperDefinition). */
val browserConfigDatastoreModule = module {
    // Registered under the interface type only, so a request for
    // EnableBiometricsDialogContentMapperImpl by class would not find it.
    single<EnableBiometricsDialogContentMapper> { EnableBiometricsDialogContentMapperImpl() }
}
