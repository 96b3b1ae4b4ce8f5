/*
 * When enabled and the video state is anything but Success, reports a progress of -1 through
 * onProgress; otherwise it does nothing.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.MutableState
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import kotlinx.coroutines.CoroutineScope

internal class StoriesVideoContentEffect(
    private val enabled: Boolean,
    private val onProgress: (progress: Float) -> Unit,
    private val state: MutableState<StoryVideoViewState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) return

        if (state.value is StoryVideoViewState.Success) {
            return
        }
        onProgress(-1f)
    }
}
