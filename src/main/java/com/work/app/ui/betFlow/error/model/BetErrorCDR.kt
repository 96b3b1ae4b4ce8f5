package com.work.app.ui.betFlow.error.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.ErrorMessage
import com.work.app.ui.betFlow.error.BetErrorBottomSheet
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

/**
 * A Compose-based dialog route that displays an error message for the bet flow.
 *
 * @property errorMessage The error to show in the dialog.
 */
data class BetErrorCDR(private val errorMessage: ErrorMessage) : ComposeDialogRoute {
    companion object {}

    /**
     * The id is a fixed string matching the class's full name and does not include errorMessage,
     * so every instance of this route reports the same id.
     */
    override val id: String
        get() = "com.work.app.ui.betFlow.error.model.BetErrorCDR"

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {

        // Callback for the dialog's result, recreated only when the navigator or this route changes
        val onDismiss: (OnClosedWith) -> Unit = remember(navCmdEvents, this) {
            { onClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this) }
        }

        // The result the sheet passes to onDismiss is handled and this route closed through
        // navCmdEvents.
        BetErrorBottomSheet(
            onDismissed = onDismiss,
            errorMessage = errorMessage
        )
    }
}
