/*
 * Shows bonus info content in a modal bottom sheet driven by a contract. Close reasons from the
 * contract hide the sheet first and then reach onDismissed, while a dismiss request from the sheet
 * reports OnClosedWith.nothing. Leaving composition tells the contract to dismiss.
 */
package com.work.app.ui.bonusInfoDialogFlow

import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.work.app.model.Global
import com.work.app.model.OnClosedWith
import com.work.app.ui.bonusInfoDialogFlow.component.BonusInfoDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun BonusInfoDialog(
    contract: BonusInfoDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Keyed on contract, so a new contract cancels the old collection and starts one on the new
    // close stream.
    LaunchedEffect(contract) {
        // Hide the sheet first, then report how it was closed.
        contract.closeEvents.collect { closedWith ->
            sheetState.hideNow({ onDismissed(closedWith) }, scope)
        }
    }
    // Runs when the dialog leaves composition or the contract changes, calling dismiss on the
    // outgoing contract.
    DisposableEffect(
        key1 = contract,
        effect = {
            onDispose {
                contract.dismiss()
            }
        }
    )
    // Remembered so the semantics modifier gets the same lambda instance on every recomposition.
    val semanticsLambda = remember<SemanticsPropertyReceiver.() -> Unit> { {} }
    val modifier = Modifier.semantics(false, properties = semanticsLambda)
    BaseModalBottomSheet(
        { onDismissed(OnClosedWith.nothing) },
        modifier,
        sheetState,
        scope,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
            shouldDismissOnClickOutside = true
        )
    ) {
        BonusInfoDialogContent(Modifier, contract)
    }
}
