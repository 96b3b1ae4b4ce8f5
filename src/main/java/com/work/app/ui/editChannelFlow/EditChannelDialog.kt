/*
 * Shows the channel-editing dialog as a modal bottom sheet that renders the contract's state and
 * reports how it closed. State comes from the contract's uiState, and close results come from its
 * closeEvents stream; either path ends in a call to onDismissed. Whether the user can hide the
 * sheet depends on the current state's isCancellable flag.
 */
package com.work.app.ui.editChannelFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.OnClosedWith
import com.work.app.ui.editChannelFlow.component.EditChannelDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun EditChannelDialog(
    contract: EditChannelDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val uiState by contract.uiState.collectAsStateWithLifecycle()
    // The sheet opens straight to fully expanded, and it refuses to move to Hidden while
    // isCancellable is false. For example, with isCancellable false, a swipe or outside tap leaves
    // the sheet open.
    val modalSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue -> sheetValue != SheetValue.Hidden || uiState.isCancellable }
    )
    val coroutineScope = rememberCoroutineScope()
    // Keyed on contract, so collection restarts for a new contract. Each close event hides the
    // sheet and hands that event's value to onDismissed.
    LaunchedEffect(contract) {
        contract.closeEvents.collect { closedWith ->
            modalSheetState.hideNow({ onDismissed(closedWith) }, coroutineScope)
        }
    }
    // Back press never dismisses the sheet; outside taps may, subject to the isCancellable check.
    // A dismissal reported by the sheet itself is forwarded as OnClosedWith.nothing.
    BaseModalBottomSheet(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        state = modalSheetState,
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
            shouldDismissOnClickOutside = true
        ),
        scope = coroutineScope,
        content = { EditChannelDialogContent(Modifier, contract) }
    )
}
