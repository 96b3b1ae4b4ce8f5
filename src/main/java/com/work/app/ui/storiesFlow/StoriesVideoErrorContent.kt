/*
 * Renders the shared ErrorComponent centred in the caller's Box, passing the FullError's
 * errorUiState and the video view model as its listener.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent

internal class StoriesVideoErrorContent(
    private val error: StoryVideoViewState.FullError,
    private val boxScope: BoxScope,
    private val viewModel: StoriesVideoElementViewModel,
) {

    @Composable
    fun Content() {
        ErrorComponent(
            modifier = with(boxScope) {
                // align exists only inside BoxScope, so the stored scope is entered with with();
                // the instance must come from a Box's content.
                Modifier.align(Alignment.Companion.Center)
            },
            listener = viewModel,
            errorUiState = error.errorUiState,
        )
    }
}
