/*
 * Defines the dialog route for the extra-details dialog. Its id is the object's class name, and
 * Content shows ExtraDetailsDialog with a dismiss callback that passes navCmdEvents, the close
 * reason and this route to handleDialogClosed.
 */
package com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.ExtraDetailsDialog
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

internal object ExtraDetailsCDR : ComposeDialogRoute {
    /**
     * javaClass.name is the fully qualified JVM class name, such as
     * com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.model.ExtraDetailsCDR, so
     * the id is fixed for the object.
     */
    private val routeName = javaClass.name
    override val id: String = routeName

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // Keyed on navCmdEvents, so recompositions reuse one lambda. Every way of closing finishes
        // the dialog and hands its close reason on.
        val onDismissed: (OnClosedWith) -> Unit = remember(navCmdEvents) {
            { onClosedWith: OnClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this) }
        }
        // The dialog never closes itself; it only reports a close reason through onDismissed.
        ExtraDetailsDialog(onDismissed = onDismissed)
    }
}
