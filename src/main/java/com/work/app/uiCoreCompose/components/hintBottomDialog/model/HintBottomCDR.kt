package com.work.app.uiCoreCompose.components.hintBottomDialog.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.hintBottomDialog.HintBottomDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

data class HintBottomCDR(
    val uiState:HintBottomDialogUiState
) : ComposeDialogRoute {

    /**
     * Every HintBottomCDR has this same id, whatever its uiState, so two hint routes cannot be
     * told apart by id.
     */
    override val id: String = "HINT_BOTTOM_DIALOG_ID"

    @Composable
    override fun Content(navCmdEvents: NavCmdEvents, customLinkify: CustomLinkify, deepLinkAnalyzer: DeepLinkAnalyzer) {
        // this here is the route itself, so dismissing always closes this HintBottomCDR whatever
        // id is reported.
        HintBottomDialog(
            uiState = uiState,
            onDismiss = { handleDialogClosed(navCmdEvents, OnClosedWith.nothing, this) },
            customLinkify = customLinkify,
            deepLinkAnalyzer = deepLinkAnalyzer
        )
    }
}
