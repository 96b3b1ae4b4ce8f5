/*
 * Draws one shimmering skeleton of a compact match entry: a title bar with a small circle at its
 * far end, a shorter subtitle bar, and a tall full-width block. The caller supplies the corner
 * shape for the rectangular bars, while the circle always uses CircleShape. The file-level JvmName
 * makes Java callers see this top-level function on a class named MatchCompactLoadItemKt.
 */
@file:JvmName("MatchCompactLoadItemKt")

package com.work.app.ui.common.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.lineSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/** Shimmering placeholder for one compact match entry. */
@Composable
fun CompactLoadPlaceholder(shape: Shape) {
    // The single shimmer modifier sits on the outer Column, so the bars inside need no shimmer of
    // their own.
    Column(
        modifier = Modifier
            .padding(defaultPadding)
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.56f)
                    .requiredHeight(14.dp)
                    .background(color = AppTheme.appColorScheme.placeholder, shape = shape),
            )
            // The weighted Spacer takes whatever width is left after the 56% bar and the 20dp
            // circle, which pushes the circle to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(color = AppTheme.appColorScheme.placeholder, shape = CircleShape),
            )
        }
        // Modifier order matters here: the outer top padding adds the gap above, and
        // requiredHeight 16dp followed by 2dp vertical padding leaves a 12dp painted bar centred
        // in a 16dp slot.
        Box(
            modifier = Modifier
                .padding(top = lineSpacing)
                .fillMaxWidth(0.35f)
                .requiredHeight(16.dp)
                .padding(vertical = 2.dp)
                .background(color = AppTheme.appColorScheme.placeholder, shape = shape),
        )
        // The 61dp block is set apart from the lines above by defaultPadding rather than
        // lineSpacing.
        Box(
            modifier = Modifier
                .padding(top = defaultPadding)
                .fillMaxWidth(1f)
                .requiredHeight(61.dp)
                .background(color = AppTheme.appColorScheme.placeholder, shape = shape),
        )
    }
}
