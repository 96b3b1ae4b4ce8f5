/*
 * Disposal result for a DisposableEffect that stops the dialog contract when the effect leaves
 * composition or restarts.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.runtime.DisposableEffectResult

internal class BetSuccessDialogOnDispose(
    private val contract: BetSuccessDialogContract
) : DisposableEffectResult {
    override fun dispose() {
        contract.stop()
    }
}
