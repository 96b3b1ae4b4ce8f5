package com.work.app.uiCoreCompose.components.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/**
 * The dispose handle of ExoPlayer's player effect: stops and releases the held player and clears
 * it, so it is not reused.
 */
class ExoPlayerOnDispose(private val exoPlayer: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        (exoPlayer.value as Player?)?.stop()
        (exoPlayer.value as Player?)?.release()
        exoPlayer.value = null
    }
}
