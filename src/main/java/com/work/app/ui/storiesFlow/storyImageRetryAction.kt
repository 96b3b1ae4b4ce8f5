/*
 * Builds a retry callback that raises the view model's retry count, then reloads.
 */
package com.work.app.ui.storiesFlow

import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel

internal fun storyImageRetryAction(viewModel: StoriesImageElementViewModel): () -> Unit = {
    viewModel.retryCount++
    viewModel.load()
}
