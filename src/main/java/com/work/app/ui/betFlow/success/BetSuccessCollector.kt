/*
 * Suspends while it collects the contract's closedEvents. Each close reason the flow emits makes
 * the sheet hide through hideNow in the given scope, with a callback that passes that same reason
 * to onClosed.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
suspend fun collectClosedEvents(
    contract: BetSuccessDialogContract,
    sheetState: SheetState,
    scope: CoroutineScope,
    onClosed: (OnClosedWith) -> Unit
) {
    contract.closedEvents.collect { closedWith ->
        sheetState.hideNow({ onClosed(closedWith) }, scope)
    }
}
