/*
 * Draws one placeholder match row while results load: a divider followed by three rounded,
 * shimmering bars whose heights grow with the scale passed in by LoadingContent.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun loadItem(
    scale: Float
) {
    // itemSpacing serves both as the gap between children and, multiplied by scale, as the first
    // bar's height.
    val spacing = itemSpacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {

        // The divider comes first, so every row, including the first, is set apart from what sits
        // above it.
        AppDivider()
        // Clip precedes shimmer and background, so both the shimmer and the rectangular fill are
        // cut to the 12dp rounded corners; with clip moved after them, square edges would be
        // drawn.
        Box(
            modifier = Modifier
                .padding(start = contentPadding)
                .fillMaxWidth(0.32777777f)
                .height(spacing * scale)
                .clip(roundedCornerShape)
                .shimmer()
                .background(AppTheme.appColorScheme.placeholder, RectangleShape)
        )

        // The height is a fixed 15dp base times scale, e.g. 15 × 1.2 = 18dp at a 1.2 font scale;
        // the width is 80% of the space left after the start padding.
        Box(
            modifier = Modifier
                .padding(start = contentPadding)
                .fillMaxWidth(0.8f)
                .height((15 * scale).dp)
                .clip(roundedCornerShape)
                .shimmer()
                .background(AppTheme.appColorScheme.placeholder, RectangleShape)
        )

        Box(
            modifier = Modifier
                .padding(start = contentPadding)
                .fillMaxWidth(0.5777778f)
                .height((15 * scale).dp)
                .clip(roundedCornerShape)
                .shimmer()
                .background(AppTheme.appColorScheme.placeholder, RectangleShape)
        )
    }
}
