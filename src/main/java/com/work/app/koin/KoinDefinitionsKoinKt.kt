/*
 * Registers eleven view models as factories, each created by a KoinDefinitions instance built with
 * an integer and cast to the view model's Definition type. Every request runs the selected body
 * again, so screens never share a view model through this module. The integers run 18 through 28
 * in order, with none repeated.
 */
@file:JvmName("KoinDefinitionsKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.KoinDefinitions
import com.work.app.ui.historyFlow.impl.HistoryViewModel
import com.work.app.ui.paymentFlow.impl.PaymentsViewModel
import com.work.app.ui.profileFlow.impl.ProfileViewModel
import com.work.app.ui.registrationCurrencyFlow.RegistrationCurrenciesViewModel
import com.work.app.ui.settingsFlow.impl.SettingsViewModel
import com.work.app.ui.splashFlow.impl.SplashViewModel
import com.work.app.ui.twainSportFlow.TwainSportViewModel
import com.work.app.ui.verificationFlow.email.VerificationEmailViewModel
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataViewModel
import com.work.app.ui.verificationFlow.phone.VerificationPhoneViewModel
import com.work.app.ui.webGameFlow.WebGameViewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/KoinDefinitions.kt: view models as
 * factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val koinDefinitionsModule = module {
    // No line here uses bind, so each view model resolves only by its own class; a request for an
    // interface or supertype will not match. The integer must select a body that builds that exact
    // class, since the cast is unchecked.
    factory<SplashViewModel>(definition = KoinDefinitions(18) as Definition<SplashViewModel>)
    factory<WebGameViewModel>(definition = KoinDefinitions(19) as Definition<WebGameViewModel>)
    factory<RegistrationCurrenciesViewModel>(definition = KoinDefinitions(20) as Definition<RegistrationCurrenciesViewModel>)
    factory<VerificationPhoneViewModel>(definition = KoinDefinitions(21) as Definition<VerificationPhoneViewModel>)
    factory<VerificationEmailViewModel>(definition = KoinDefinitions(22) as Definition<VerificationEmailViewModel>)
    factory<VerificationPersonalDataViewModel>(definition = KoinDefinitions(23) as Definition<VerificationPersonalDataViewModel>)
    factory<SettingsViewModel>(definition = KoinDefinitions(24) as Definition<SettingsViewModel>)
    factory<TwainSportViewModel>(definition = KoinDefinitions(25) as Definition<TwainSportViewModel>)
    factory<HistoryViewModel>(definition = KoinDefinitions(26) as Definition<HistoryViewModel>)
    factory<PaymentsViewModel>(definition = KoinDefinitions(27) as Definition<PaymentsViewModel>)
    factory<ProfileViewModel>(definition = KoinDefinitions(28) as Definition<ProfileViewModel>)
}
