/*
 * Hides the bottom sheet and then passes the tapped match to the view model, so an instance works
 * as a plain (Match) -> Unit callback.
 */
package com.work.app.ui.historyFlow.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import com.work.api.model.Match
import com.work.app.ui.historyFlow.impl.HistoryViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class MatchSheetHandler(private val scope: CoroutineScope, private val sheetState: SheetState, private val viewModel: HistoryViewModel) :
    Function1<Match, Unit> {

    /**
     * invokeOnCompletion also runs when the hide is cancelled, so the click still reaches the view
     * model.
     */
    override fun invoke(match: Match) {
        // Opens the match once the sheet has finished hiding
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { viewModel.onMatchClick(match) }
    }
}
