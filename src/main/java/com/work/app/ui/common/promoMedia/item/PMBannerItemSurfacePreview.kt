/*
 * Preview that shows the sample banner item on a Surface in the theme container color, checking it
 * against that backdrop.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Preview // Preview in Surface
@Composable
private fun PMBannerItemSurfacePreview() {
    Surface(color = AppTheme.appColorScheme.container) {
        PMBannerItemPreview()
    }
}
