/*
 * Describes the info dialog as a compose dialog route that carries one DeepLinkExample. When
 * drawn, it gets an InfoDialogContract from Koin, built with that example as its parameter, and
 * shows InfoDialog. Any dismissal result goes to handleDialogClosed along with the nav events and
 * this route.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialog
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class InfoCDR(
    private val deepLinkExample : DeepLinkExample
) : ComposeDialogRoute {
    /**
     * The id comes from the class name, so every InfoCDR shares one id whatever example it holds.
     */
    override val id = this::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        val infoDialogContract = koinInject<InfoDialogContract>(parameters = { parametersOf(deepLinkExample) })
        InfoDialog(
            contract = infoDialogContract,
            onDismissed = { handleDialogClosed(navCmdEvents, it, this) }
        )
    }
}
