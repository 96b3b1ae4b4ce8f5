/*
 * Shows the country picker in a modal bottom sheet that closes either when the user dismisses it
 * or when the contract emits a close event, and both paths end in onDismissed with
 * OnClosedWith.nothing. The sheet state and coroutine scope created here are shared by the event
 * collector and the sheet, so a programmatic hide animates the same sheet the user sees. The
 * contract is passed down unchanged to the body content.
 */
package com.work.app.ui.selectCountryFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.work.app.model.OnClosedWith
import com.work.app.ui.selectCountryFlow.component.SelectCountryDialogContent
import com.work.app.ui.selectCountryFlow.model.SelectCountryEvent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectCountryDialog(
    contract: SelectCountryContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    // With skipPartiallyExpanded = true the sheet has no half-height stop, so it opens straight to
    // full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, the collector starts once when the dialog enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        contract.events.collect {
            when (it) {
                is SelectCountryEvent.OnCloseEvent -> {
                    // Both a close event and a user dismissal of the sheet report nothing to the
                    // caller.
                    sheetState.hideNow({ onDismissed(OnClosedWith.nothing) }, coroutineScope)
                }
            }
        }
    }

    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        state = sheetState,
        scope = coroutineScope,
    ) {
        SelectCountryDialogContent(
            contract = contract,
        )
    }
}
