/*
 * Shows the santeva dialog as a modal bottom sheet. It closes the sheet either when the contract
 * emits a close event or when the user dismisses it, and reports how it closed through
 * onDismissed. The content can switch sheet gestures on and off through a short delayed flag.
 */
package com.work.app.ui.santevaDialogFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.work.app.model.OnClosedWith
import com.work.app.ui.santevaDialogFlow.component.DialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SantevaDialog(
    contract: SantevaDialogContract,
    onDismissed: (OnClosedWith) -> Unit,
) {
    // Skipping the partially expanded state means hiding goes straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    val visible = remember { mutableStateOf(true) }

    // Keyed on the contract, so collection restarts if a different contract instance is passed.
    // Each event hides the sheet and then reports that event's value.
    LaunchedEffect(contract) {
        contract.events.collect { closedWith ->
            sheetState.hideNow(onDismissed = { onDismissed(closedWith) }, scope)
        }
    }

    BaseModalBottomSheet(
        onDismissed = {
            onDismissed(OnClosedWith.nothing)
        },
        state = sheetState,
        scope = scope,
        sheetGesturesEnabled = visible.value
    ) {
        // Remembering the callback per scope keeps DialogContent from getting a new lambda on
        // every recomposition.
        val onAllowDialogGestures: (Boolean) -> Unit = remember(scope) {
            { allowed ->
                scope.launch {
                    // The gesture flag is written only when this 150 ms job finishes.
                    // invokeOnCompletion also runs if the job is cancelled, so the flag is still
                    // set in that case.
                    delay(150)
                }.invokeOnCompletion { visible.value = allowed }
            }
        }

        DialogContent(
            contract = contract,
            onAllowDialogGestures = onAllowDialogGestures
        )
    }
}
