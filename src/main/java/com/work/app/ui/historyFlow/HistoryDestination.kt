package com.work.app.ui.historyFlow

import androidx.compose.runtime.Composable
import com.work.app.ui.historyFlow.impl.HistoryViewModel

/**
 * Adds only the Compose entry point. The screen and nav bundle are fixed by the base class.
 */
class HistoryDestination(
    bundle: AbstractHistoryDestination.HistoryDestinationBundle
): AbstractHistoryDestination(bundle) {
    @Composable
    fun Content(viewModel: HistoryViewModel) {

    }

}
