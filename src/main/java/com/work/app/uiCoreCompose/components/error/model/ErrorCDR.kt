package com.work.app.uiCoreCompose.components.error.model

import com.work.app.uiCoreCompose.routing.composeDialog.executeAction
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.error.ErrorDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

class ErrorCDR(
    private val uiState: ErrorUiState
) : ComposeDialogRoute {

    override val id: String = uiState.id

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // Passes this route so the dismissal targets this dialog; the chosen action is run
        // through navigation.
        ErrorDialog({ handleDialogClosed(navCmdEvents, OnClosedWith.nothing, this) }, uiState) { action ->
            executeAction(navCmdEvents, action)
        }
    }

    /**
     * Equality and hash depend only on uiState, so two routes built from equal states count as the
     * same dialog.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCDR) return false
        return uiState == other.uiState
    }

    override fun hashCode(): Int {
        return uiState.hashCode()
    }

    override fun toString(): String {
        return "ErrorCDR(uiState=$uiState)"
    }
}
