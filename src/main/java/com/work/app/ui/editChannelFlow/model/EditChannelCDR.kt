/*
 * A compose dialog route that carries a channel string. When shown, it renders EditChannelDialog
 * with a contract resolved from Koin, using that channel as the parameter. On dismissal it passes
 * the result, the navigation events and this route to the shared dialog-closed handler.
 */
package com.work.app.ui.editChannelFlow.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.editChannelFlow.EditChannelDialog
import com.work.app.ui.editChannelFlow.EditChannelDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class EditChannelCDR(
    val channel: String
): ComposeDialogRoute {

    /**
     * The id is the class name, so all instances share one id whatever their channel.
     */
    override val id = this::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        EditChannelDialog(
            contract = koinInject<EditChannelDialogContract>{
                parametersOf(channel)
            },
            onDismissed = { handleDialogClosed(navCmdEvents, it, this) }
        )
    }
}
