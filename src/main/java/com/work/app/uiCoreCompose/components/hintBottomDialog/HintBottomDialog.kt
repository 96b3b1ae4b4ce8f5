/*
 * Shows a hint in a modal bottom sheet and tells onDismissed how it was closed. The sheet skips
 * the partially expanded state, so it only opens fully. When the sheet dismisses itself, it
 * reports OnClosedWith.nothing. When the content closes it, the sheet is first animated hidden in
 * the remembered scope, and only then is the given OnClosedWith forwarded.
 */
package com.work.app.uiCoreCompose.components.hintBottomDialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.hintBottomDialog.impl.HintBottomDialogContent
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomDialogUiState

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HintBottomDialog(
    uiState: HintBottomDialogUiState,
    onDismissed: (OnClosedWith) -> Unit,

    customLinkify: CustomLinkify,
    deepLinkAnalyzer: DeepLinkAnalyzer,
) {
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    // This scope runs the hide animation and is cancelled when this composable leaves the
    // composition.
    val scope = rememberCoroutineScope()

    // A dismissal by the sheet itself reports no action.
    val onDismissRequest = remember(onDismissed, uiState) {
        { onDismissed(OnClosedWith.nothing) }
    }
    BaseModalBottomSheet(
        onDismissed = onDismissRequest,
        state = state,
        scope = scope,
    ) { _ ->
        // Hides the sheet before reporting how it was closed
        val onClosed: (OnClosedWith) -> Unit = remember(state, onDismissed, scope) {
            { closedWith ->
                scope.launch { state.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs if the hide job is cancelled, so the caller
                    // still learns how the dialog closed.
                    onDismissed(closedWith)
                }
            }
        }
        HintBottomDialogContent(
            modifier = Modifier,
            onDismiss = onClosed,
            hintUIState = uiState,
            customLinkify = customLinkify,
            deepLinkAnalyzer = deepLinkAnalyzer,
        )
    }
}
