/*
 * Shows the key words dialog as a modal bottom sheet that skips the half-open state. Close events
 * from the contract hide the sheet through hideNow and are then reported through onDismissed. The
 * content asks to switch gestures on or off, and each request is applied only after a short
 * delayed job.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.work.app.model.OnClosedWith
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.component.KeyWordsDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun KeyWordsDialog(
    contract: KeyWordsDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val isInteractive = remember { mutableStateOf(true) }

    // Short pause before gestures on the sheet are handed back
    val onAllowDialogGestures: suspend CoroutineScope.() -> Unit = { delay(150L) }

    // Keyed on contract, so a new contract instance restarts collection and cancels the old
    // collector. Each closed event hides the sheet with a callback that passes that same event on.
    LaunchedEffect(contract) {
        contract.closedEvents.collect { event ->
            sheetState.hideNow({ onDismissed(event) }, scope)
        }
    }

    // A dismiss from outside reports nothing directly, not through closedEvents.
    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        state = sheetState,
        scope = scope
    ) {
        KeyWordsDialogContent(
            contract = contract,
            onAllowDialogGestures = { allowed ->
                scope.launch(block = onAllowDialogGestures).invokeOnCompletion { isInteractive.value = allowed }
            }
        )
    }
}
