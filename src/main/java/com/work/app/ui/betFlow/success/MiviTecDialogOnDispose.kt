package com.work.app.ui.betFlow.success

import androidx.compose.runtime.DisposableEffectResult

/**
 * Stops the contract when the effect leaves composition or its keys change.
 */
internal class MiviTecDialogOnDispose(
    private val contract: MiviTecDialogContract
) : DisposableEffectResult {
    override fun dispose() {
        contract.stop()
    }
}
