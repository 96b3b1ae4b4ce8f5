/*
 * Shows an ErrorUiState inside a fully expanded modal bottom sheet with a close button in its
 * header. The close button and every action chosen in ErrorComponent first hide the sheet in a
 * coroutine and report back only once that hide job ends. onDismissed fires only if the sheet is
 * no longer visible at that point, and a chosen action is then passed to onAction. The close
 * handler and listener are remembered against the sheet state, scope and callbacks, so they are
 * rebuilt when any of those change.
 */
package com.work.app.uiCoreCompose.components.error

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.work.app.model.Action
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorDialog(
    onDismissed: () -> Unit,
    errorUiState: ErrorUiState,
    onAction: (Action) -> Unit
) {
    // Skipping the partially expanded state means the sheet moves only between fully shown and
    // hidden.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val scope = rememberCoroutineScope()
    BaseModalBottomSheet(
        onDismissed = onDismissed,
        state = bottomSheetState,
        scope = scope,
        content = {
            // Hides the sheet first and reports the dismissal once it is gone.
            val bottomSheetAction: () -> Unit = remember(bottomSheetState, onDismissed, scope) {
                {
                    // The completion handler runs whether the hide finishes or its job is
                    // cancelled, so the visibility check below decides whether the dismissal is
                    // reported.
                    scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                        if (!bottomSheetState.isVisible) {
                            onDismissed()
                        }
                    }
                }
            }

            DialogHeader(
                title = "",
                showCloseButton = true,
                onClose = bottomSheetAction
            )

            // Kept across recompositions and recreated when its inputs change.
            val actionListener = remember(bottomSheetState, onDismissed, scope, onAction) {
                // The object keeps the scope, sheet state and callbacks of the composition
                // that created it; new arguments create a new object.
                mutableStateOf<ActionListener>(
                    object : ActionListener {
                        override fun onActionSelected(action: Action) {
                            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                if (!bottomSheetState.isVisible) {
                                    onDismissed()
                                }
                                // This runs after the hide job ends even if the sheet is still
                                // visible, so the action is delivered whether or not the dismissal
                                // was reported.
                                onAction(action)
                            }
                        }
                    }
                )
            }
            ErrorComponent(
                errorUiState = errorUiState,
                listener = actionListener.value
            )
        }
    )
}
