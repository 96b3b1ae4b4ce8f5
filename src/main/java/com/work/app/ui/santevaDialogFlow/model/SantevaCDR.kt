/*
 * Dialog route that gets its contract from the current Koin scope and shows the dialog. Closing is
 * wrapped in a handler that forwards the close result, the navigation events and this route to the
 * shared dialog-closed handling.
 */
package com.work.app.ui.santevaDialogFlow.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.santevaDialogFlow.SantevaDialog
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.currentKoinScope

object SantevaCDR : ComposeDialogRoute {
    /**
     * The class's fully qualified JVM name, so the id stays the same for this single object.
     */
    override val id = this::class.java.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        val scope = currentKoinScope()
        // Keyed on the scope, so recompositions reuse the same contract and it is fetched again
        // only if the scope changes.
        val contract = remember(scope) {
            scope.get<SantevaDialogContract>()
        }

        // A remembered handler stays stable between recompositions.
        val navCmdHandler = remember(navCmdEvents) { { onClosedWith: OnClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this) } }
        // Inside the handler, this is the route object itself, passed to handleDialogClosed.
        SantevaDialog(contract = contract, onDismissed = navCmdHandler)
    }
}
