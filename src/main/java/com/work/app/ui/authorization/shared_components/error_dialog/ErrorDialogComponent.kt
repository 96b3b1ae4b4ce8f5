/*
 * Declares the error dialog's contract: dialog behaviour, observable ErrorDialogState, and a
 * request to open support.
 */
package com.work.app.ui.authorization.shared_components.error_dialog

import com.work.app.ui.authorization.base.BaseDialogComponent
import com.work.app.uiCoreCompose.decompose.StateFullComponent

interface ErrorDialogComponent : BaseDialogComponent, StateFullComponent<ErrorDialogState> {
    fun openSupport()
}
