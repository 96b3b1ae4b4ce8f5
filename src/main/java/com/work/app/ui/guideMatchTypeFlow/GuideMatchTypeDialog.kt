/*
 * Hosts the contract's content in a modal bottom sheet and turns both close paths into one
 * onDismissed callback. Close events emitted by the contract go through hideNow with a callback
 * carrying their OnClosedWith. A dismissal reported by the sheet itself passes
 * OnClosedWith.nothing instead. The sheet state rejects partial expansion, so the sheet moves only
 * between hidden and expanded.
 */
package com.work.app.ui.guideMatchTypeFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.Global
import com.work.app.model.OnClosedWith
import com.work.app.ui.guideMatchTypeFlow.component.GuideMatchTypeDialogContent
import com.work.app.ui.guideMatchTypeFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuideMatchTypeDialog(
    contract: GuideMatchTypeDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val state by contract.state.collectAsStateWithLifecycle()

    val skipPartiallyExpanded = true
    val confirmValueChange: (SheetValue) -> Boolean = { newValue ->
        when (newValue) {
            SheetValue.Hidden -> true
            // The sheet may always expand: the state is one content state with no loading stage.
            SheetValue.Expanded -> true
            // Refusing PartiallyExpanded matches skipPartiallyExpanded, so the sheet is never left
            // resting half open.
            SheetValue.PartiallyExpanded -> false
        }
    }
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = confirmValueChange
    )
    val scope = rememberCoroutineScope()

    // Keyed on contract: passing a different contract cancels this collector and starts one on the
    // new close events.
    LaunchedEffect(contract) {
        contract.closedEvents.collect { onClosedWith ->
            sheetState.hideNow({ onDismissed(onClosedWith) }, scope)
        }
    }

    // Back press does not dismiss the sheet, and the status and navigation bar icons are light
    // only when the dark theme is off.
    BaseModalBottomSheet(
        state = sheetState,
        scope = scope,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
            isAppearanceLightStatusBars = !Global.isDarkThemeEnabled,
            isAppearanceLightNavigationBars = !Global.isDarkThemeEnabled
        ),
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        modifier = Modifier.semantics {
            // Exposes test tags as resource ids so UI automation tools can find nodes by them.
            testTagsAsResourceId = true
        }
    ) {
        GuideMatchTypeDialogContent(
            contract = contract,
        )
    }
}
