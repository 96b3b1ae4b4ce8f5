/*
 * Previews ScreensContent with a PreviewScreensContract bound to a remembered coroutine scope, a
 * back-button toolbar, and the top bar listener and color state from PreviewObjects.
 */
package com.work.app.ui.screensFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.screensFlow.impl.PreviewScreensContract
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Preview
@Composable
private fun ScreensContentPreview() {
    // The scope is remembered, so it lives as long as this composition and is passed to the
    // preview contract.
    val scope = rememberCoroutineScope()
    ScreensContent(
        modifier = Modifier.fillMaxSize(),
        screensContract = PreviewScreensContract(scope),
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        topBarListener = PreviewObjects.topBarListener,
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
