package com.work.app.uiCore.widget.errorView

import com.work.app.model.Action
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Adds action selection to the flexible list callback.
 */
interface ActionListener : ValsaDexCallback {
    fun onActionSelected(action: Action)
}
