/*
 * Describes the display state of one story image element: loading, loaded as a coil Image, or
 * failed, with each state carrying its element.
 */
package com.work.app.ui.storiesFlow.model

import coil3.Image
import com.work.app.model.AllStories
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

sealed class StoryImageViewState {
    abstract val element: AllStories.Element

    data class Loading(
        override val element: AllStories.Element,
    ) : StoryImageViewState()

    data class Success(
        val image: Image,
        override val element: AllStories.Element,
    ) : StoryImageViewState()

    /**
     * FullError carries an ErrorUiState to show, while SimpleError carries only the element.
     */
    data class FullError(
        val errorUiState: ErrorUiState,
        override val element: AllStories.Element,
    ) : StoryImageViewState()

    data class SimpleError(
        override val element: AllStories.Element,
    ) : StoryImageViewState()
}
