/*
 * Registers six dialog contracts with Koin, each built by a DefinitionDispatcher2 instance cast to
 * a typed Definition. JvmName fixes the JVM class name for Java callers, and the file-level
 * Suppress covers the unchecked casts. screensModule includes this module.
 */
@file:JvmName("DefinitionDispatcher2KoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.DefinitionDispatcher2
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.impl.BasketDialogContractImpl
import com.work.app.ui.betFlow.success.BetSuccessDialogContract
import com.work.app.ui.betFlow.success.impl.BetSuccessDialogContractImpl
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContractImpl
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract
import com.work.app.ui.fastBetConfigureFlow.impl.FastBetConfigureDialogContractImpl
import com.work.app.ui.selectCountryFlow.SelectCountryContract
import com.work.app.ui.selectCountryFlow.impl.SelectCountryContractImpl
import com.work.app.ui.selectorFlow.SelectorDialogContract
import com.work.app.ui.selectorFlow.impl.SelectorDialogContractImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/DefinitionDispatcher2.kt: view models
 * as factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val definitionDispatcher2Module = module {
    // As a factory, each lookup builds a new SelectorDialogContractImpl. bind also registers the
    // definition under SelectorDialogContract, so either type can be requested.
    factory<SelectorDialogContractImpl>(definition = DefinitionDispatcher2(0) as Definition<SelectorDialogContractImpl>) bind SelectorDialogContract::class
    // The integer passed to DefinitionDispatcher2 differs on each line of this module.
    factory<SelectCountryContractImpl>(definition = DefinitionDispatcher2(12) as Definition<SelectCountryContractImpl>) bind SelectCountryContract::class
    factory<BasketDialogContractImpl>(definition = DefinitionDispatcher2(15) as Definition<BasketDialogContractImpl>) bind BasketDialogContract::class
    // The cast is unchecked because the type argument can't be tested at runtime. If the
    // dispatcher built some other class, the error would appear only where the instance is used as
    // this type.
    factory<FastBetConfigureDialogContractImpl>(definition = DefinitionDispatcher2(17) as Definition<FastBetConfigureDialogContractImpl>) bind FastBetConfigureDialogContract::class
    factory<BetSuccessDialogContractImpl>(definition = DefinitionDispatcher2(19) as Definition<BetSuccessDialogContractImpl>) bind BetSuccessDialogContract::class
    // Because these are factories, two callers asking for the same contract never share an
    // instance.
    factory<BonusInfoDialogContractImpl>(definition = DefinitionDispatcher2(20) as Definition<BonusInfoDialogContractImpl>) bind BonusInfoDialogContract::class
}
