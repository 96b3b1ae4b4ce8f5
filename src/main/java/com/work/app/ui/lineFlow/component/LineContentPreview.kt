/*
 * Design-time preview of LineContent, driven by a preview contract instead of a real view model,
 * with no toolbar icon and shared preview top-bar objects.
 */
package com.work.app.ui.lineFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.model.Resource2
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.lineFlow.impl.PreviewLineContract
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Preview
@Composable
fun LineContentPreview() {
    val coroutineScope = rememberCoroutineScope()
    // Starts in the Loading resource state, so the preview shows how LineContent renders a Loading
    // resource.
    val state = PreviewLineContract(coroutineScope, Resource2.Loading())

    LineContent(
        modifier = Modifier.fillMaxSize(),
        lineContract = state,
        toolbarIconFormat = ToolbarIconFormat.NOTHING,
        topBarListener = PreviewObjects.topBarListener,
        topBarBackgroundColorState = PreviewObjects.rememberColorState(),
    )
}
