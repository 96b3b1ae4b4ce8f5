package com.work.app.uiCore.widget.errorView

import com.work.app.model.Action
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Adds action selection to the flexible list callback.
 */
interface ActionListener : FlexibleCallback {
    fun onActionSelected(action: Action)

    /**
     * A click on an error state's element: a button sends its own action (the link is the
     * tertiary button); the QR code has no action of its own, so it sends nothing here.
     */
    fun errorActionEventHandler(state: ErrorUiState, type: ErrorActionType) {
        val button = when (type) {
            ErrorActionType.PRIMARY -> state.primaryButton
            ErrorActionType.SECONDARY -> state.secondaryButton
            ErrorActionType.LINK -> state.tertiaryButton
            ErrorActionType.QRCODE -> null
        }
        button?.let { onActionSelected(it.action) }
    }
}
