/*
 * Registers the access dialog as a compose dialog route whose id is the object's class name. Its
 * content gets the contract from Koin and passes each close result, together with the current
 * navigation events and this route, to the shared dialog-close handler.
 */
package com.work.app.ui.secret.nested.accessDialog.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.secret.nested.accessDialog.AccessDialog
import com.work.app.ui.secret.nested.accessDialog.AccessDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject

object AccessCDR : ComposeDialogRoute {

    /**
     * Read once, so id returns the same string on every access.
     */
    private val className = javaClass.name

    override val id: String get() = className

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        val accessDialogContract = koinInject<AccessDialogContract>()
        // Keyed on navCmdEvents, so recomposition keeps the same callback and a new one is built
        // only when that object changes.
        val onClosed = remember(navCmdEvents) {
            { onClosedWith: OnClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this) }
        }

        AccessDialog(
            contract = accessDialogContract,
            onDismissed = onClosed,
        )
    }

}
