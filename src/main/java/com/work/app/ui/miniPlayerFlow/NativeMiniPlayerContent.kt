/*
 * Shows the mini player controls for a native player, taking their visibility from the player
 * state and sending control events to one remembered actions object, while open and close pass
 * straight through.
 */
package com.work.app.ui.miniPlayerFlow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.ui.ExoPlayerActions
import com.work.app.uiCoreCompose.components.player.ExoPlayerState

internal class NativeMiniPlayerContent(
    private val playerState: ExoPlayerState,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The actions object (kind 0: play or pause) is remembered per playerState instance.
        // Controls show while isShowResolutionMenu is true.
        val playPause = remember(playerState) { ExoPlayerActions(playerState, 0) }
        // Visibility is read again on each recomposition, so it follows the player state's current
        // answer.
        MiniPlayerControls(
            modifier = Modifier.fillMaxSize(),
            areControlsVisible = playerState.isShowResolutionMenu(),
            onOpen = onOpen,
            onClose = onClose,
            playerEventsListener = { playPause.invoke() },
        )
    }
}
