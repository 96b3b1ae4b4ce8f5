/*
 * Route for the help-of-user dialog. Its content injects the contract with the route's key as a
 * parameter, then shows the dialog. When the dialog closes, the result goes to the shared
 * dialog-closed handler together with this route.
 */
package com.work.app.ui.helpOfUserFlow.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialog
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class HelpOfUserCDR(
    private val key: String,
) : ComposeDialogRoute {

    /**
     * The id is the class name, so every instance shares it whatever its key.
     */
    override val id: String = HelpOfUserCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        val contract = koinInject<HelpOfUserDialogContract> { parametersOf(key) }

        HelpOfUserDialog(contract) { onClosedWith ->
            handleDialogClosed(navCmdEvents, onClosedWith, this@HelpOfUserCDR)
        }
    }
}
