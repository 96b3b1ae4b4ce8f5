/*
 * Registers four singles, each from a KoinDefinitionDispatcher built with an integer and cast to
 * its Impl type. Three of them bind an interface, so the interface and the Impl class resolve to
 * one shared instance created on first request.
 */
@file:JvmName("KoinDefinitionDispatcherKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.KoinDefinitionDispatcher
import com.work.app.ui.secret.SecretContentMapperDelegate
import com.work.app.ui.secret.impl.SecretContentMapperDelegateImpl
import com.work.app.ui.authorization.utils.ErrorEventHandler
import com.work.app.ui.authorization.utils.ErrorEventHandlerImpl
import com.work.app.ui.settingsFlow.impl.SettingsContentMapperImpl
import com.work.app.uiCoreCompose.decompose.NavigationComponent
import com.work.app.uiCoreCompose.decompose.NavigationComponentImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/KoinDefinitionDispatcher.kt: view
 * models as factories, mappers as singles under their Impl class and their interface, dialog
 * contracts as factories.
 */
val koinDefinitionDispatcherModule = module {
    // No bind: only SettingsContentMapperImpl resolves this single, and a request for any
    // interface it implements does not reach it.
    single<SettingsContentMapperImpl>(definition = KoinDefinitionDispatcher(0) as Definition<SettingsContentMapperImpl>)
    single<SecretContentMapperDelegateImpl>(definition = KoinDefinitionDispatcher(2) as Definition<SecretContentMapperDelegateImpl>) bind SecretContentMapperDelegate::class
    single<NavigationComponentImpl>(definition = KoinDefinitionDispatcher(25) as Definition<NavigationComponentImpl>) bind NavigationComponent::class
    single<ErrorEventHandlerImpl>(definition = KoinDefinitionDispatcher(26) as Definition<ErrorEventHandlerImpl>) bind ErrorEventHandler::class
}
