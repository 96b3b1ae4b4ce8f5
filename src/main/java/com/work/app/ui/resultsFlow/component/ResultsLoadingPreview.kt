/*
 * Renders ResultsContent in the IDE preview while loading. The contract holds UiState.Loading with
 * no data, and the top bar uses the shared PreviewObjects values and a back button icon.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.resultsFlow.impl.PreviewResultsContract
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Preview
@Composable
fun ResultsLoadingPreview() {
    // Because data is null, there is no earlier content to show alongside the loading indicator.
    ResultsContent(
        modifier = Modifier.fillMaxSize(),
        topBarListener = PreviewObjects.topBarListener,
        resultsContract = PreviewResultsContract(uiState = UiState.Loading(data = null)),
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
