/*
 * Concrete history destination whose Content draws the base content, then HistoryContent given the
 * view model, this destination, the toolbar icon format resolved from the navigation bundle and a
 * remembered top bar colour state.
 */
package com.work.app.ui.historyFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.ui.historyFlow.impl.HistoryContent
import com.work.app.ui.historyFlow.impl.HistoryViewModel

class HistoryDestination(
    bundle: AbstractHistoryDestination.HistoryDestinationBundle
): AbstractHistoryDestination(bundle) {
    /**
     * The opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content(viewModel: HistoryViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        // Drawn after the base content at the same size; test tags double as resource ids.
        HistoryContent(
            modifier.semantics { testTagsAsResourceId = true },
            viewModel,
            this,
            mainNavCmdBundle.resolveToolbarIconFormat(),
            rememberTopBarBackgroundColorState()
        )
        // Emitted last, after both contents.
        Content(viewModel = viewModel)
    }

    @Composable
    fun Content(viewModel: HistoryViewModel) {

    }

}
