/*
 * Registers three dialog contracts as factories and, per activity type, scoped
 * ComposeDialogsRoutingHost, PopupWindowsHost and StoriesComponentController instances. Each
 * definition comes from a KoinDefinitionDispatcher2 built with an integer and cast to the declared
 * type. Scoped entries live in the Koin scope tied to one activity instance, so each such activity
 * gets its own objects, and they are released when that scope is closed.
 */
@file:JvmName("KoinDefinitionDispatcher2KoinKt")
@file:Suppress("UNCHECKED_CAST")

package com.work.app.koin

import app.koin.definitions.KoinDefinitionDispatcher2
import com.work.app.ui.secret.nested.accessDialog.AccessDialogContract
import com.work.app.ui.secret.nested.accessDialog.impl.AccessDialogContractImpl
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract
import com.work.app.ui.helpOfUserFlow.impl.HelpOfUserDialogContractImpl
import com.work.app.ui.liveVideosFlow.player.PlayerActivity
import com.work.app.ui.mainFlow.MainModuleActivity
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract
import com.work.app.ui.updateFlow.descriptionDialog.impl.UpdateDescriptionDialogContractImpl
import com.work.app.uiCore.MainComposeActivity
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions whose bodies stand in app/koin/definitions/KoinDefinitionDispatcher2.kt: view
 * models as factories, mappers as singles under their Impl class and their interface, dialog
 * contracts as factories.
 */
val koinDefinitionDispatcher2Module = module {
    // bind adds AccessDialogContract as a second type for the same factory. A request for either
    // the interface or the Impl runs the definition again and returns a new object each time.
    factory<AccessDialogContractImpl>(definition = KoinDefinitionDispatcher2(12) as Definition<AccessDialogContractImpl>) bind AccessDialogContract::class
    factory<HelpOfUserDialogContractImpl>(definition = KoinDefinitionDispatcher2(13) as Definition<HelpOfUserDialogContractImpl>) bind HelpOfUserDialogContract::class
    factory<UpdateDescriptionDialogContractImpl>(definition = KoinDefinitionDispatcher2(14) as Definition<UpdateDescriptionDialogContractImpl>) bind UpdateDescriptionDialogContract::class
    // The launcher keeps the "main" hosts; MainModuleActivity, the second instance, the "secondary" ones.
    scope<MainComposeActivity> {
        // Resolvable only through a scope created for a MainComposeActivity. The same three types
        // under MainModuleActivity are separate definitions with their own dispatcher numbers, so
        // the two activities never share these instances.
        scoped<ComposeDialogsRoutingHost>(definition = KoinDefinitionDispatcher2(25) as Definition<ComposeDialogsRoutingHost>)
        scoped<PopupWindowsHost>(definition = KoinDefinitionDispatcher2(26) as Definition<PopupWindowsHost>)
        scoped<StoriesComponentController>(definition = KoinDefinitionDispatcher2(27) as Definition<StoriesComponentController>)
    }
    scope<MainModuleActivity> {
        scoped<ComposeDialogsRoutingHost>(definition = KoinDefinitionDispatcher2(22) as Definition<ComposeDialogsRoutingHost>)
        scoped<PopupWindowsHost>(definition = KoinDefinitionDispatcher2(23) as Definition<PopupWindowsHost>)
        scoped<StoriesComponentController>(definition = KoinDefinitionDispatcher2(24) as Definition<StoriesComponentController>)
    }
    // The video player registers its dialogs host with the routing bridge as it is created.
    scope<PlayerActivity> {
        // This module gives the PlayerActivity scope only the dialogs host; PopupWindowsHost and
        // StoriesComponentController have no definition in this scope here.
        scoped<ComposeDialogsRoutingHost>(definition = KoinDefinitionDispatcher2(17) as Definition<ComposeDialogsRoutingHost>)
    }
}
