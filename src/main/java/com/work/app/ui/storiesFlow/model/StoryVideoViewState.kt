/*
 * Describes the display state of one story video element: loading, loaded from a local file, or
 * failed with or without an error UI state. Each state is tied to its element.
 */
package com.work.app.ui.storiesFlow.model

import com.work.app.model.AllStories
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import java.io.File

sealed class StoryVideoViewState {
    abstract val element: AllStories.Element

    data class Loading(
        override val element: AllStories.Element,
    ) : StoryVideoViewState()

    /**
     * Success holds a File where the image states hold a coil Image.
     */
    data class Success(
        val file: File,
        override val element: AllStories.Element,
    ) : StoryVideoViewState()

    data class FullError(
        val errorUiState: ErrorUiState,
        override val element: AllStories.Element,
    ) : StoryVideoViewState()

    data class SimpleError(
        override val element: AllStories.Element,
    ) : StoryVideoViewState()
}
