/*
 * Compose dialog route for the fast bet setup dialog. Content gets the dialog contract from Koin,
 * passing the originating screen as a parameter, and renders FastBetConfigureDialog. Dismissing
 * the dialog reports it closed with OnClosedWith.nothing.
 */
package com.work.app.ui.fastBetConfigureFlow.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.Screen
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialog
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class FastBetConfigureCDR(
    private val screen: Screen
) : ComposeDialogRoute {
    /**
     * The id comes from the class name alone, so routes for different screens share the same id.
     */
    override val id: String = FastBetConfigureCDR::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        val contract = koinInject<FastBetConfigureDialogContract> {
            parametersOf(screen)
        }
        val onDismiss: () -> Unit = {
            handleDialogClosed(navCmdEvents, OnClosedWith.nothing, this@FastBetConfigureCDR)
        }
        FastBetConfigureDialog(
            contract,
            onDismiss
        )
    }
}
