/*
 * Fills a banner's failed-image slot with a plain rectangle in the theme background color, so a
 * banner whose picture fails to load still covers its whole area.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun SubcomposeAsyncImageScope.PMBannerErrorPlaceholder(error: AsyncImagePainter.State.Error) {
    // fillMaxSize makes the color span all the space the image scope gives, with square corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColorScheme.background, RectangleShape))
}
