/*
 * Defines a dialog route that shows the link edit dialog for one link. When composed, it gets a
 * LinkEditDialogContract from Koin with the route's LinkModel as the parameter, passes it to
 * LinkEditDialog, and sends dismissal through handleDialogClosed.
 */
package com.work.app.ui.linkEditFlow.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.LinkModel
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.linkEditFlow.LinkEditDialog
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class LinkEditCDR(val linkModel: LinkModel) : ComposeDialogRoute {

    /**
     * Built from the class name alone, so every instance has the same id whatever link it carries.
     */
    override val id: String = LinkEditCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        val contract: LinkEditDialogContract = koinInject(parameters = { parametersOf(linkModel) })
        LinkEditDialog(
            contract = contract,
            onDismissed = { handleDialogClosed(navCmdEvents, it ?: OnClosedWith.nothing, this) }
        )
    }

}
