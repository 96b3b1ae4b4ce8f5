/*
 * Renders an already built ErrorUiState through ErrorComponent, adding the same 56 dp top padding
 * as EmptyListComponent. Unlike that function, the caller supplies the state directly and the
 * modifier has no default.
 */
package com.work.app.uiCoreCompose.components.list

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

@Composable
fun ErrorListComponent(
    modifier: Modifier,
    errorUiState: ErrorUiState,
    listener: ActionListener?
) {
    ErrorComponent(
        listener = listener,
        modifier = modifier.padding(top = 56.dp),
        errorUiState = errorUiState
    )
}
