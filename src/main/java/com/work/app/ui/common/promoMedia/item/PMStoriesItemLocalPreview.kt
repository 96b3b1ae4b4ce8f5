/*
 * Preview that runs the sample stories item with LocalStoriesUiController provided as null, to see
 * how it renders without that controller.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.uiCoreCompose.compositionLocals.LocalStoriesUiController

@Preview // LocalStoriesUiController is null
@Composable
private fun PMStoriesItemLocalPreview() {
    CompositionLocalProvider(LocalStoriesUiController provides null) {
        PMStoriesItemPreview()
    }
}
