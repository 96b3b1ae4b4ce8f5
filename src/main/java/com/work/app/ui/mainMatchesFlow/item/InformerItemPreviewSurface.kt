package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Places the informer preview on the screen background instead of the default preview background.
 */
@Composable
@Preview
private fun InformerItemPreviewSurface() {
    Surface(
        color = AppTheme.appColorScheme.screenBackground
    ) {
        InformerItemPreview()
    }
}
