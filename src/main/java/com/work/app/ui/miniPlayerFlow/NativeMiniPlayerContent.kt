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
        // The actions object is remembered per playerState instance. Controls show while
        // isShowResolutionMenu is true.
        MiniPlayerControls(
            modifier = Modifier.fillMaxSize(),
            isShowControls = playerState.isShowResolutionMenu,
            onOpen = onOpen,
            onClose = onClose,
            onCallAction = remember(playerState) { ExoPlayerActions(playerState) },
        )
    }
}
