/*
 * Returned from a DisposableEffect, so the shared wannaOpenMatch flag is cleared whenever that
 * effect leaves composition or restarts with new keys.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.runtime.DisposableEffectResult
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl

/**
 * Disposable effect that resets [MiniPlayerBridgeImpl.wannaOpenMatch] on disposal.
 */
class MiniPlayerWannaOpenReset : DisposableEffectResult {
    override fun dispose() {
        MiniPlayerBridgeImpl.wannaOpenMatch = false
    }
}
