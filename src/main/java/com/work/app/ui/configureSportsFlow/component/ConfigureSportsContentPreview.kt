/*
 * Renders ConfigureSportsContent in Compose tooling previews across font scales, light and dark
 * themes and dynamic colours, filled to the whole preview area.
 */
package com.work.app.ui.configureSportsFlow.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.configureSportsFlow.impl.PreviewConfigureSportsContract
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Composable
@PreviewFontScale
@PreviewLightDark
@PreviewDynamicColors
internal fun ConfigureSportsContentPreview() {
    // The preview contract gets a scope remembered by this composition, so coroutines it starts
    // there are cancelled when the preview leaves composition; the listener and colour state come
    // from shared preview objects.
    ConfigureSportsContent(
        modifier = Modifier.fillMaxSize(),
        topBarListener = PreviewObjects.topBarListener,
        toolbarIconFormat = ToolbarIconFormat.CLOSE,
        configureSportsContract = PreviewConfigureSportsContract(rememberCoroutineScope()),
        topBarBackgroundColorState = PreviewObjects.rememberColorState()
    )
}
