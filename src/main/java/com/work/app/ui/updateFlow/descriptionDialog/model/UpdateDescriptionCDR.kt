/*
 * Acts as a dialog route: when composed, it gets an UpdateDescriptionDialogContract from Koin,
 * built with this route's model, and renders UpdateDescriptionDialog with it. On dismissal, the
 * close result is passed to handleDialogClosed along with the navigation events and this route
 * instance.
 */
package com.work.app.ui.updateFlow.descriptionDialog.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialog
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class UpdateDescriptionCDR(
    private val model: UpdateDescriptionDialogModel,
) : ComposeDialogRoute {

    /**
     * The id is the fully qualified class name, so every instance of this route has the same id
     * whatever its model.
     */
    override val id: String = UpdateDescriptionCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        // parametersOf hands this route's model to the Koin definition that builds the contract.
        val updateDescriptionDialogContract = koinInject<UpdateDescriptionDialogContract>(
            parameters = { parametersOf(model) },
        )

        // Closing goes through handleDialogClosed for this route rather than dismissing locally.
        UpdateDescriptionDialog(
            contract = updateDescriptionDialogContract,
            onDismissed = { onClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this@UpdateDescriptionCDR) },
        )
    }
}
