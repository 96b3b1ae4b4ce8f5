/*
 * Shows an empty-list state by packing a title, a message and up to three optional buttons into an
 * ErrorStateBuilderAction. It converts that with buildErrorUiState and renders the result through
 * ErrorComponent with a 56 dp top offset. The listener is passed through unchanged.
 */
package com.work.app.uiCoreCompose.components.list

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.errorstate.ErrorStateBuilderAction
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState

@Composable
fun EmptyListComponent(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    primaryButton: ErrorUiState.Button?,
    listener: ActionListener?,
    secondaryButton: ErrorUiState.Button?,
    tertiaryButton: ErrorUiState.Button?
) {
    // The 56 dp top padding is added after the caller's modifier, the same offset
    // ErrorListComponent uses.
    ErrorComponent(
        listener = listener,
        modifier = modifier.padding(top = 56.dp),
        errorUiState = buildErrorUiState(
            ErrorStateBuilderAction(
                titleRes = titleRes,
                messageRes = messageRes,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton,
                tertiaryButton = tertiaryButton
            )
        )
    )
}
