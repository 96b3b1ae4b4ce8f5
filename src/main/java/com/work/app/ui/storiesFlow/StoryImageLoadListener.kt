/*
 * Coil request listener that sets the shared Boolean to true when an image loads and leaves it
 * untouched on error. The story body uses that flag to start progress.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.runtime.MutableState
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

internal class StoryImageLoadListener(
    private val state: MutableState<Boolean>
) : ImageRequest.Listener {

    override fun onError(
        request: ImageRequest,
        result: ErrorResult
    ) {
    }

    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        state.value = true
    }
}
