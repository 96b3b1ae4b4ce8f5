/*
 * Draws a shimmering placeholder shaped like a filter chip while content loads. The width comes
 * from iconSize, and the height and corner shape come from the shared chip constants. The fill
 * uses the style's unselected background, so the placeholder looks like an unselected chip.
 */
package com.work.app.uiCoreCompose.components.filterChip.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.shimmer.shimmer

@Composable
fun FilterChipLoading(
    modifier: Modifier = Modifier,
    iconSize: Dp,
    style: FilterChipStyle = FilterChipStyle.Primary
) {
    val colors = style.resolveColors()

    // The target only changes when style changes, so in practice this animates only on a style
    // switch.
    val backgroundColor by animateColorAsState(
        targetValue = colors.backgroundColors.unselected,
        label = "background color animation"
    )

    // The width is exactly iconSize rather than being measured from a label, so callers choose how
    // wide the placeholder is.
    Box(
        modifier = modifier
            .size(
                width = iconSize,
                height = chipHeight
            )
            .shimmer()
            .background(backgroundColor, chipShape)
    )
}
