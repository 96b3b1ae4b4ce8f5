/*
 * Seeks the player back to the start whenever the story is inactive; it does nothing while no
 * player exists.
 */
package com.work.app.ui.storiesFlow

import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import kotlinx.coroutines.CoroutineScope

internal class StoriesVideoRewindAction(
    private val isActive: Boolean,
    private val state: ExoPlayerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isActive) return
        state.player?.seekTo(0)
    }
}
