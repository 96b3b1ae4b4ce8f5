/*
 * Draws a rounded vertical scroll thumb near the right edge, on top of the content it decorates.
 * The thumb's length is the track scaled by how much of the total content fits in the viewport,
 * and its offset follows the scroll position. The thumb fades in while scrolling and fades out
 * afterwards.
 */
package com.work.app.uiCoreCompose.components.scroll

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal fun Modifier.verticalScrollbar(
        scrollState: ScrollState,
        color: Color
): Modifier {
    val radius = 5.dp
    val padding = 4.dp
    val minLength = 4.dp
    val paddingEnd = 2.dp

    // composed gives each modified element its own animation state, because animateFloatAsState is
    // composable.
    return composed {
        // Visible while scrolling, fades out more slowly afterwards
        val alpha by animateFloatAsState(
            targetValue = if (scrollState.isScrollInProgress) 1f else 0f,
            animationSpec = tween(
                durationMillis = if (scrollState.isScrollInProgress) 200 else 500
            ),
            label = "Scrollbar"
        )

        this.drawWithContent {
            drawContent()
            val maxScroll = scrollState.maxValue
            // A zero maxValue means nothing can scroll, so nothing is drawn, and the division
            // below never sees zero. A fully faded thumb is skipped too.
            if (maxScroll > 0 && alpha > 0f) {
                val viewportHeight = size.height
                val trackHeight = viewportHeight - padding.toPx() * 2
                // At density 1, a 1000px viewport with maxScroll 1000 gives a track of 992 and a
                // thumb of 992*1000/2000 = 496. At value 500 the thumb top is 4 + 496*500/1000 =
                // 252.
                val thumbHeight = (trackHeight * viewportHeight / (viewportHeight + maxScroll))
                    .coerceAtLeast(minLength.toPx())
                val thumbTop = padding.toPx() + (trackHeight - thumbHeight) * scrollState.value / maxScroll
                val thumbWidth = radius.toPx()
                drawRoundRect(
                    color = color,
                    topLeft = Offset(size.width - paddingEnd.toPx() - thumbWidth, thumbTop),
                    size = Size(thumbWidth, thumbHeight),
                    cornerRadius = CornerRadius(radius.toPx()),
                    alpha = alpha,
                )
            }
        }
    }
}
