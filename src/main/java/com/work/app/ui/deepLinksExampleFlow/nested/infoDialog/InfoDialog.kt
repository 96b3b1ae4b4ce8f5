/*
 * Shows the contract's content in a modal bottom sheet and reports how the sheet closed. Values
 * emitted by the contract's close flow are handed to hideNow with a callback that calls
 * onDismissed with that value. Leaving composition or swapping the contract calls dismiss on the
 * old contract.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.work.app.model.OnClosedWith
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.component.InfoDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InfoDialog(
    contract: InfoDialogContract,
    onDismissed: (onClosedWith: OnClosedWith) -> Unit
) {
    // Skipping the partial state means the sheet has only hidden and fully expanded positions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable's composition and is shared by hideNow and the sheet.
    val scope = rememberCoroutineScope()
    val allowGestures = remember { mutableStateOf(true) }

    // Keyed on contract, so a new contract cancels the old collection and starts a fresh one.
    LaunchedEffect(contract) {
        contract.closedEvents.collect { closedWith ->
            sheetState.hideNow({ onDismissed(closedWith) }, scope)
        }
    }
    DisposableEffect(contract) {
        // Also runs on contract change, so the previous contract stops its work.
        onDispose { contract.dismiss() }
    }

    // A dismissal coming from the sheet itself reports OnClosedWith.nothing, unlike
    // contract-driven closes, which pass on the emitted value.
    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        state = sheetState,
        scope = scope,
        content = {
            val onAllowDialogGestures: (Boolean) -> Unit = remember(scope) {
                { allow ->
                    // Apply the new gesture state after a short delay.
                    scope.launch { delay(150) }.invokeOnCompletion { allowGestures.value = allow }
                }
            }
            InfoDialogContent(contract, onAllowDialogGestures)
        }
    )
}
