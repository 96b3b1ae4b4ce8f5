/*
 * Renders ResultsContent in the IDE preview in its error state, using the shared PreviewObjects
 * error, top bar listener and color state. It also shows the burger toolbar icon, unlike the back
 * button used by the loading and content previews.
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
fun ResultsErrorPreview() {
    // UiState.Error carries only the error state, so no sports strip or pages are supplied.
    ResultsContent(
        modifier = Modifier.fillMaxSize(),
        topBarListener = PreviewObjects.topBarListener,
        resultsContract = PreviewResultsContract(
            uiState = UiState.Error(errorUiState = PreviewObjects.errorState)
        ),
        toolbarIconFormat = ToolbarIconFormat.BURGER_BUTTON,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
