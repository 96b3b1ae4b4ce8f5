/*
 * Creates an ExoPlayerState on first composition and restores it through its Bundle saver after
 * recreation. A fresh state starts at full volume, with the menu hidden, no tracks or parameters,
 * and autoPlay off.
 */
package com.work.app.uiCoreCompose.components.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.media3.common.MediaItem
import androidx.media3.common.Tracks

@Composable
fun rememberExoPlayerState(
    mediaItem: MediaItem,
    playWhenReady: Boolean = true,
    onError : (Throwable) -> Unit = { _: Throwable -> },
    onStateChanged: (resolution: Int?, autoResolution: Boolean) -> Unit = { _: Int? , _: Boolean ->} ,
): ExoPlayerState {

    val factory = remember(playWhenReady, mediaItem, onError, onStateChanged)
    {
        {
            ExoPlayerState(
                playWhenReady, 1f, false, Tracks.EMPTY, null,
                mediaItem, false, onError, onStateChanged
            )
        }
    }

    val saver = ExoPlayerState.saver(onError, onStateChanged)
    // With key null, the saved value is matched by its position in the composition; the factory
    // runs only when nothing was restored.
    return rememberSaveable(saver = saver, init = factory, key = null)
}
