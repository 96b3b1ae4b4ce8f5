/*
 * Retries video loading by raising retryCount before load, so load already sees the new count.
 */
package com.work.app.ui.storiesFlow

import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel

internal class StoriesVideoRetryAction(
    private val viewModel: StoriesVideoElementViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.retryCount++
        viewModel.load()
    }
}
