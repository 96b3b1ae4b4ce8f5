/*
 * Reports an image story's configured duration through onTimeChanged whenever the story is active
 * and marked as playing. It reruns when either flag or the view state changes.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.work.app.ui.storiesFlow.model.StoryImageViewState

@Composable
fun StoryImageProgressEffect(
    isActive: Boolean,
    onTimeChanged: (Long) -> Unit,
    viewState: StoryImageViewState,
    isPlaying: MutableState<Boolean>,
) {
    // Reruns when isActive, the view state or the playing flag changes.
    LaunchedEffect(key1 = isActive, key2 = viewState, key3 = isPlaying.value) {
        if (!isActive) return@LaunchedEffect
        if (isPlaying.value) {
            // This path expects a Success state, and other states fail the cast.
            onTimeChanged((viewState as StoryImageViewState.Success).element.source.duration)
        }
    }
}
