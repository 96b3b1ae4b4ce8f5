/*
 * Base view model for one story element. Subclasses implement load. Error-view actions are passed
 * to dispatchById with id 4100 and wannaReload as the callback, and wannaReload resets the retry
 * counter before loading again.
 */
package com.work.app.ui.storiesFlow.viewModel

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.AllStories
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

abstract class AbstractStoriesElementViewModel(
    protected val appReport: AppReport,
    protected val userRepository: UserRepository,
    protected val deepLinkAnalyzer: DeepLinkAnalyzer,
    val errorMessageHandler: NetworkErrorMessageHandler,
    val element: AllStories.Element,
):BaseComposeViewModel(), ActionListener {
    /**
     * Subclasses give the loader a callback that increments this, and wannaReload sets it back to
     * 0.
     */
    internal var retryCount: Int = 0

    abstract fun load()

    override fun onActionSelected(action: Action) {
        action.dispatchById(4100, this, ::wannaReload)
    }

    private fun wannaReload() {
        retryCount = 0
        load()
    }
}
