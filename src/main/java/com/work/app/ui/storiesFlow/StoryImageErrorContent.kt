/*
 * Shows the shared error component centred in the caller's box, with the image view model as its
 * listener.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.ui.storiesFlow.model.StoryImageViewState
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent

@Composable
internal fun StoryImageErrorContent(
    viewState: StoryImageViewState,
    boxScope: BoxScope,
    viewModel: StoriesImageElementViewModel,
) {
    ErrorComponent(
        modifier = boxScope.run { Modifier.align(Alignment.Center) },
        errorUiState = (viewState as StoryImageViewState.FullError).errorUiState,
        listener = viewModel
    )
}
