/*
 * Renders a story button for an image story. It reads the element from the current image view
 * state and passes it to the shared StoryButton with 24 dp horizontal padding and full width,
 * forwarding clicks to onButtonClick.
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
import com.work.app.ui.storiesFlow.model.StoryImageViewState

@Composable
fun AnimatedVisibilityScope.StoryImageButton(
    button: StoriesButton,
    onButtonClick: (StoriesButton, AllStories.Element) -> Unit,
    viewState: MutableState<StoryImageViewState>,
) {
    StoryButton(
        button = button,
        element = viewState.value.element,
        wannaExecuteButton = onButtonClick,
        modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth())
}
