/*
 * Registers seven screen content mappers with Koin, each built by a DefinitionFactory2 instance
 * cast to a typed Definition. Unlike the dispatcher modules' dialog contracts, these are singles,
 * so one instance serves every caller. JvmName fixes the JVM class name for Java callers, and
 * Suppress covers the unchecked casts.
 */
@file:JvmName("DefinitionFactory2KoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.DefinitionFactory2
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContentMapper
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonContentMapperImpl
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContentMapper
import com.work.app.ui.helpOfUserFlow.impl.HelpOfUserDialogContentMapperImpl
import com.work.app.ui.linkEditFlow.LinkEditContentMapper
import com.work.app.ui.linkEditFlow.impl.LinkEditContentMapperImpl
import com.work.app.ui.selectCountryFlow.SelectCountryContentMapper
import com.work.app.ui.selectCountryFlow.impl.SelectCountryContentMapperImpl
import com.work.app.ui.specialOffersFlow.SpecialOffersContentMapper
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersContentMapperImpl
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContentMapper
import com.work.app.ui.updateFlow.descriptionDialog.impl.UpdateDescriptionDialogContentMapperImpl
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.impl.BonusesContentMapperImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/DefinitionFactory2.kt: view models as
 * factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val definitionFactory2Module = module {
    // As a single, Koin builds one SpecialOffersContentMapperImpl on first request and returns it
    // from then on. bind makes a SpecialOffersContentMapper lookup return that same instance.
    single<SpecialOffersContentMapperImpl>(definition = DefinitionFactory2(0) as Definition<SpecialOffersContentMapperImpl>) bind SpecialOffersContentMapper::class
    // Any state a mapper keeps is shared by every screen that injects it, since a single is never
    // rebuilt.
    single<LinkEditContentMapperImpl>(definition = DefinitionFactory2(1) as Definition<LinkEditContentMapperImpl>) bind LinkEditContentMapper::class
    single<SelectCountryContentMapperImpl>(definition = DefinitionFactory2(2) as Definition<SelectCountryContentMapperImpl>) bind SelectCountryContentMapper::class
    // The integer argument differs on each line; it is passed to DefinitionFactory2 as it stands.
    single<BasketButtonContentMapperImpl>(definition = DefinitionFactory2(4) as Definition<BasketButtonContentMapperImpl>) bind BasketButtonContentMapper::class
    // The cast is unchecked because the type argument can't be tested at runtime. If the factory
    // built another class, the error would appear only where the mapper is used.
    single<BonusesContentMapperImpl>(definition = DefinitionFactory2(5) as Definition<BonusesContentMapperImpl>) bind BonusesContentMapper::class
    single<HelpOfUserDialogContentMapperImpl>(definition = DefinitionFactory2(6) as Definition<HelpOfUserDialogContentMapperImpl>) bind HelpOfUserDialogContentMapper::class
    // Asking for the Impl class or the interface gives the same object, so callers may inject
    // either.
    single<UpdateDescriptionDialogContentMapperImpl>(definition = DefinitionFactory2(7) as Definition<UpdateDescriptionDialogContentMapperImpl>) bind UpdateDescriptionDialogContentMapper::class
}
