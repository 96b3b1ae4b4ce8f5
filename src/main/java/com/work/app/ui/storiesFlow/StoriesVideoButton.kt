/*
 * Places a story button for a video story, padded 24 dp horizontally and full width. It takes the
 * element from the current video view state and hands it, with the click callback, to the shared
 * StoryButton.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.adminapi.model.media.StoriesButton
import com.work.app.model.AllStories
import com.work.app.ui.storiesFlow.model.StoryVideoViewState

@Composable
fun AnimatedVisibilityScope.StoriesVideoButton(
    button: StoriesButton,
    onButtonClick: (StoriesButton, AllStories.Element) -> Unit,
    viewState: MutableState<StoryVideoViewState>,
) {
    val modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth()
    StoryButton(button, viewState.value.element, onButtonClick, modifier)
}
