/*
 * Shows the help dialog in a full-height modal bottom sheet and reports how it was closed. Close
 * results emitted by the contract's observeClosed flow are passed on once the sheet hides, while a
 * dismissal by the sheet itself reports OnClosedWith.nothing.
 */
package com.work.app.ui.helpOfUserFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.work.app.model.OnClosedWith
import com.work.app.ui.helpOfUserFlow.component.HelpOfUserDialogComponent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpOfUserDialog(
    contract: HelpOfUserDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-open state between hidden and
    // expanded.
    val filterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Hide the sheet first, then report how the dialog was closed
    LaunchedEffect(contract) {
        contract.observeClosed().collect { closedWith ->
            filterSheetState.hideNow({ onDismissed(closedWith) }, scope)
        }
    }

    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        state = filterSheetState,
        scope = scope
    ) {
        HelpOfUserDialogComponent(contract = contract)
    }
}
