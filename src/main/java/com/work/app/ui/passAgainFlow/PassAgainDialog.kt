/*
 * Shows the pass-again content in a modal bottom sheet and turns both ways of closing into a
 * single onDismissed callback. Close events the contract emits on onClosed are collected for as
 * long as the same contract instance is passed, and each one first hides the sheet. A dismiss
 * request from the sheet itself skips that path. The sheet state and coroutine scope are created
 * once here and shared with both paths.
 */
package com.work.app.ui.passAgainFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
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
import com.work.app.ui.passAgainFlow.component.PassAgainDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun PassAgainDialog(
    contract: PassAgainDialogContract,
    onDismissed:(OnClosedWith) -> Unit
) {
    val uiState by contract.uiState.collectAsStateWithLifecycle()
    // skipPartiallyExpanded = true gives the sheet no half-height resting point, so it is either
    // fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable's place in the composition. It is handed to both
    // hideNow and the sheet, so their hide animations stop when the dialog leaves composition.
    val scope = rememberCoroutineScope()

    // Hide the sheet first, then report how it was closed
    LaunchedEffect(contract){
        // The LaunchedEffect is keyed on contract, so passing a different contract instance
        // cancels this collection and starts a new one on the new onClosed flow.
        contract.onClosed.collect{
            sheetState.hideNow(
                onDismissed = { onDismissed(it)},
                scope = scope
            )
        }
    }

    // A dismiss request from the sheet itself reports OnClosedWith.nothing directly, without going
    // through contract.onClosed.
    BaseModalBottomSheet(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        state = sheetState,
        scope = scope,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = true
        ),
        onDismissed = {
            onDismissed(OnClosedWith.nothing)
        },
        content = {
            PassAgainDialogContent(contract = contract)
        }
    )
}
