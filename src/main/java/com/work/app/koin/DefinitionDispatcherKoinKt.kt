/*
 * Registers seven dialog and link contracts with Koin, each built by a DefinitionDispatcher
 * instance cast to a typed Definition. JvmName fixes the JVM class name for Java callers, and the
 * file-level Suppress covers the unchecked casts. screensModule includes this module.
 */
@file:JvmName("DefinitionDispatcherKoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.DefinitionDispatcher
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.impl.InfoDialogContractImpl
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.impl.KeyWordsDialogContractImpl
import com.work.app.ui.editChannelFlow.EditChannelDialogContract
import com.work.app.ui.editChannelFlow.impl.EditChannelContractImpl
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialogContract
import com.work.app.ui.guideMatchTypeFlow.impl.GuideMatchTypeDialogContractImpl
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialogContract
import com.work.app.ui.guideThemeAndNavStyleFlow.impl.GuideThemeAndNavStyleDialogContractImpl
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.ui.linkEditFlow.impl.LinkEditDialogContractImpl
import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyContract
import com.work.app.uiCoreCompose.components.composeLinkify.impl.LinkifyContractImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/DefinitionDispatcher.kt: view models
 * as factories, mappers as singles under their Impl class and their interface, dialog contracts as
 * factories.
 */
val definitionDispatcherModule = module {
    // As a factory, each lookup builds a new LinkifyContractImpl. bind also registers it under
    // LinkifyContract, so a request for either type reaches this definition.
    factory<LinkifyContractImpl>(definition = DefinitionDispatcher(11) as Definition<LinkifyContractImpl>) bind LinkifyContract::class
    // Bound under EditChannelDialogContract, whose name differs from the Impl's, so lookups by
    // interface must use that name.
    factory<EditChannelContractImpl>(definition = DefinitionDispatcher(12) as Definition<EditChannelContractImpl>) bind EditChannelDialogContract::class
    // The integer argument differs on each line; it is passed to DefinitionDispatcher as it
    // stands.
    factory<KeyWordsDialogContractImpl>(definition = DefinitionDispatcher(13) as Definition<KeyWordsDialogContractImpl>) bind KeyWordsDialogContract::class
    // The cast is unchecked because the type argument can't be tested at runtime. If the
    // dispatcher built some other class, the error would appear only where the instance is used as
    // this type.
    factory<GuideMatchTypeDialogContractImpl>(definition = DefinitionDispatcher(14) as Definition<GuideMatchTypeDialogContractImpl>) bind GuideMatchTypeDialogContract::class
    factory<GuideThemeAndNavStyleDialogContractImpl>(definition = DefinitionDispatcher(16) as Definition<GuideThemeAndNavStyleDialogContractImpl>) bind GuideThemeAndNavStyleDialogContract::class
    factory<InfoDialogContractImpl>(definition = DefinitionDispatcher(17) as Definition<InfoDialogContractImpl>) bind InfoDialogContract::class
    // Because these are factories, a dialog reopened later gets a fresh contract rather than a
    // previous one.
    factory<LinkEditDialogContractImpl>(definition = DefinitionDispatcher(18) as Definition<LinkEditDialogContractImpl>) bind LinkEditDialogContract::class
}
