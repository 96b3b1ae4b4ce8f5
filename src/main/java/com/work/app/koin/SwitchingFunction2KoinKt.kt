@file:JvmName("SwitchingFunction2KoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import androidx.media3.ui.compose.SwitchingFunction2
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapper
import com.work.app.ui.allGamesFlow.mapper.AllGamesContentMapperImpl
import com.work.app.ui.common.uiMenu.UIMenuContentMapperDelegate
import com.work.app.ui.common.uiMenu.mapper.impl.UIMenuContentMapperDelegateImpl
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapper
import com.work.app.ui.registrationCurrencyFlow.mapper.RegistrationCurrenciesContentMapperImpl
import com.work.app.ui.rulesFlow.RulesViewModel
import com.work.app.ui.splashFlow.SplashDelegateContract
import com.work.app.ui.splashFlow.impl.SplashDelegateContractImpl
import com.work.app.ui.webGamesFlow.WebGamesContentMapper
import com.work.app.ui.webGamesFlow.impl.WebGamesContentMapperImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in androidx/media3/ui/compose/SwitchingFunction2.kt: view
 * models as factories, mappers as singles under their Impl class and their interface, dialog
 * contracts as factories.
 */
val switchingFunction2Module = module {
    factory<SplashDelegateContractImpl>(definition = SwitchingFunction2(23) as Definition<SplashDelegateContractImpl>) bind SplashDelegateContract::class
    single<RegistrationCurrenciesContentMapperImpl>(definition = SwitchingFunction2(25) as Definition<RegistrationCurrenciesContentMapperImpl>) bind RegistrationCurrenciesContentMapper::class
    single<AllGamesContentMapperImpl>(definition = SwitchingFunction2(26) as Definition<AllGamesContentMapperImpl>) bind AllGamesContentMapper::class
    single<WebGamesContentMapperImpl>(definition = SwitchingFunction2(27) as Definition<WebGamesContentMapperImpl>) bind WebGamesContentMapper::class
    single<UIMenuContentMapperDelegateImpl>(definition = SwitchingFunction2(-1) as Definition<UIMenuContentMapperDelegateImpl>)
    single<UIMenuContentMapperDelegate>(definition = SwitchingFunction2(28) as Definition<UIMenuContentMapperDelegate>)
    factory<RulesViewModel>(definition = SwitchingFunction2(24) as Definition<RulesViewModel>)
}
