package com.work.app.uiCoreCompose.components.alertDialog.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.alertDialog.showAlertDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

/**
 * Equal models make equal routes, which also keys the remembered dismiss callback.
 */
data class AlertCDR(
    val model: AlertDialogModel,
) : ComposeDialogRoute {

    /**
     * Mirrors model.id, so models keeping the default id give routes with equal ids.
     */
    override val id: String = model.id

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        // Closes this dialog route; remembered per navigation events and route
        val onDismiss: () -> Unit = remember(navCmdEvents, this) {
            { handleDialogClosed(navCmdEvents, OnClosedWith.nothing, this) }
        }
        showAlertDialog(onDismiss, model = model)
    }
}
