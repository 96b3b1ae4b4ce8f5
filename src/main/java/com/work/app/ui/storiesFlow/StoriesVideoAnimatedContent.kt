/*
 * Plays a story video from a local file in a cropped full-size player and reports playback
 * progress. Player failures go to a remembered handler, which logs them and passes a full-screen
 * error state to the view model. Three effects share the player state: one runs the rewind action
 * when the player or autoPlay changes, one polls the position every 50 ms, and one sets
 * playWhenReady from the pause and active flags.
 */
package com.work.app.ui.storiesFlow

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.media3.common.MediaItem
import com.work.app.model.exception.StoriesVideoRenderException
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import com.work.app.uiCoreCompose.components.player.ExoPlayer
import com.work.app.uiCoreCompose.components.player.rememberExoPlayerState
import com.work.app.util.buildErrorUiState
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay

@Composable
internal fun AnimatedVisibilityScope.StoriesVideoAnimatedContent(
    viewState: StoryVideoViewState.Success,
    viewModel: StoriesVideoElementViewModel,
    autoPlay: Boolean,
    onProgress: (Float) -> Unit,
    isPaused: Boolean,
    isActive: Boolean,
) {
    val uri = Uri.fromFile(viewState.file)
    val mediaItem = MediaItem.fromUri(uri)
    // Keyed on viewModel, so the player state gets the same lambda across recompositions until the
    // view model changes.
    val onError = remember(viewModel) {
        { throwable: Throwable ->
            val exception = StoriesVideoRenderException(viewModel.element.source, throwable)
            Napier.e(throwable, tag = "STORIES_DEBUG_TAG") { "Error while playing stories video" }
            viewModel.showFullError(buildErrorUiState(4100, exception, viewModel.errorMessageHandler))
        }
    }
    val videoState = rememberExoPlayerState(
        mediaItem = mediaItem,
        playWhenReady = false,
        onError = onError
    )
    // Used as an effect key, so the polling loop restarts when a recomposition sees a changed
    // playWhenReady.
    val isPlaying = videoState.player?.playWhenReady

    // A video that is not playing on its own goes back to its start.
    LaunchedEffect(key1 = videoState.player, key2 = autoPlay) {
        StoriesVideoRewindAction(autoPlay, videoState).invoke(this)
    }
    LaunchedEffect(isPlaying, autoPlay) {
        // Polls the player position; restarts playback once the position passes the duration
        while (true) {
            videoState.player?.let { player ->
                val elapsedTime = player.currentPosition.coerceAtLeast(0)
                val maxElapsedTime = player.duration.coerceAtLeast(0)
                if (elapsedTime > maxElapsedTime) player.seekTo(0)
                // Progress is position over duration. For example, 2500 ms of 10000 ms gives 0.25.
                // It is reported only while autoPlay is on.
                if (autoPlay) onProgress(elapsedTime.toFloat() / maxElapsedTime)
            }
            delay(50)
        }
    }
    LaunchedEffect(key1 = isPaused, videoState, isActive) {
        // Playback starts only when the story is unpaused, active and not already set to play.
        if (!isPaused && isActive && videoState.player?.playWhenReady == false) {
            videoState.player?.playWhenReady = true
        } else videoState.player?.playWhenReady = false
    }
    val modifierPlayer = Modifier.fillMaxSize()
    ExoPlayer(
        modifier = modifierPlayer,
        state = videoState,
        contentScale = ContentScale.Crop,
    )
}
