@file:JvmName("ServiceDefinitionsKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.ServiceDefinitions
import com.work.app.ui.resultsFlow.ResultsBridge
import com.work.app.ui.resultsFlow.impl.ResultsBridgeImpl
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.ui.santevaDialogFlow.impl.SantevaDialogContractImpl
import com.work.app.uiCore.gif.GifDecoderHelper
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/ServiceDefinitions.kt: view models as
 * factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val serviceDefinitionsModule = module {
    single<ResultsBridgeImpl>(definition = ServiceDefinitions(5) as Definition<ResultsBridgeImpl>) bind ResultsBridge::class
    single<GifDecoderHelper>(definition = ServiceDefinitions(14) as Definition<GifDecoderHelper>)
    factory<SantevaDialogContractImpl>(definition = ServiceDefinitions(17) as Definition<SantevaDialogContractImpl>) bind SantevaDialogContract::class
}
