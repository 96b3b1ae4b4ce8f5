/*
 * Shows the subscribe-to-match dialog in a bottom sheet and supplies its dismiss callback. The
 * view state is read once for rendering, and the callback reads it again when invoked, so the lock
 * check uses the state at dismissal time rather than at composition. Dismissal goes through
 * hideNow in the given scope, so the sheet's own hide handling decides when the reset block runs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.matchFlow.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeDialogContent
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.MatchContent85(
    subscribeViewModel: SubscribeToMatchViewModel,
    viewState: State<SubscribeToMatchViewState>,
    sheetState: SheetState,
    viewModel: MatchViewModel,
    scope: CoroutineScope
) {

    // Reading value here subscribes this composable, so SubscribeDialogContent recomposes with
    // each new view state.
    val state = viewState.value
    val function: () -> Unit = {
        // A locked subscribe state keeps the sheet open; otherwise hiding clears pendingMatch.
        if (!viewState.value.isLocked) sheetState.hideNow({ viewModel.pendingMatch.value = null }, scope)
    }
    SubscribeDialogContent(
        modifier = Modifier,
        viewState = state,
        viewModel = subscribeViewModel,
        wannaDismiss = function
    )
}
