/*
 * Shows the theme and navigation style guide as a modal bottom sheet. It reads the contract's
 * uiState and lets the sheet expand or hide only while isCancellable is true. When the contract
 * emits on closeFlow, it hides the sheet through hideNow and passes the emitted value to
 * onDismissed. A dismissal started by the sheet itself reports OnClosedWith.nothing. Back press
 * dismisses the sheet, but tapping outside does not.
 */
package com.work.app.ui.guideThemeAndNavStyleFlow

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
import com.work.app.model.Global
import com.work.app.model.OnClosedWith
import com.work.app.ui.guideThemeAndNavStyleFlow.component.GuideThemeAndNavStyleDialogContent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun GuideThemeAndNavStyleDialog(
    contract: GuideThemeAndNavStyleDialogContract,
    onDismissed: (OnClosedWith) -> Unit
) {
    val state by contract.uiState.collectAsStateWithLifecycle()
    // skipPartiallyExpanded is true, so the sheet is only ever shown fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { newVal ->
            when (newVal) {
                SheetValue.Expanded -> {
                    // state is a delegated State, so each call reads the latest isCancellable
                    // rather than the value from when the sheet state was created.
                    state.isCancellable
                }

                SheetValue.Hidden -> {
                    state.isCancellable
                }

                SheetValue.PartiallyExpanded -> {
                    // The partial state is skipped, so this branch is treated as unreachable and
                    // throws.
                    throw error("#wertyuytredf")
                }
            }
        }
    )
    val coroutineScope = rememberCoroutineScope()
    // Keyed on contract, so collection of closeFlow restarts only if a different contract is
    // passed in.
    LaunchedEffect(key1 = contract) {
        contract.closeFlow.collect {
            // hideNow receives the close callback with the emitted value, along with the
            // composition's scope.
            sheetState.hideNow({ onDismissed(it) }, coroutineScope)
        }
    }
    BaseModalBottomSheet(
        // The sheet lives in its own window, so test tags are exposed again here
        modifier = Modifier.semantics {
            testTagsAsResourceId = true
        },
        state = sheetState,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = true,
            shouldDismissOnClickOutside = false,
            isAppearanceLightStatusBars = Global.isDarkThemeEnabled.not(),
            isAppearanceLightNavigationBars = Global.isDarkThemeEnabled.not()
        ),
        scope = coroutineScope,
        onDismissed = { onDismissed(OnClosedWith.nothing) },
    ) {
        GuideThemeAndNavStyleDialogContent(
            contract = contract
        )
    }
}
