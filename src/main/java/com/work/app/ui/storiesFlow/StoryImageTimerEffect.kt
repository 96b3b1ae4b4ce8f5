/*
 * When a story becomes active before its image has loaded successfully, it reports -1 through
 * onTimeChanged instead of a duration.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.work.app.ui.storiesFlow.model.StoryImageViewState

@Composable
fun StoryImageTimerEffect(
    isActive: Boolean,
    onTimeChanged: (Long) -> Unit,
    imageState: MutableState<StoryImageViewState>,
) {
    // Keyed only on isActive, so a later image state change does not rerun this check.
    LaunchedEffect(key1 = isActive) {
        if (!isActive) return@LaunchedEffect
        if (imageState.value !is StoryImageViewState.Success) onTimeChanged(-1)
    }
}
