/*
 * Draws a square clear button, as tall as a chip, with a centered close icon that calls onClick
 * when tapped; its background animates toward the style's unselected color, and the icon tint
 * comes from the theme.
 */
package com.work.app.uiCoreCompose.components.filterChip.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import androidx.compose.ui.unit.dp

@Composable
fun renderClearFilterChip(
    modifier: Modifier,
    style: FilterChipStyle,
    onClick: () -> Unit
) {
    val colors = style.resolveColors()
    // The target is always the unselected color, so a transition happens only when the style
    // resolves a new one.
    val backgroundColor by animateColorAsState(
        colors.backgroundColors.unselected,
        label = "background color animation"
    )


    // size(chipHeight) sets both sides, and clipping first keeps the click handler and background
    // inside chipShape.
    Box(
        modifier = modifier
            .size(chipHeight)
            .clip(chipShape)
            .smartClickable(onClick = onClick)
            .background(
                color = backgroundColor,
                shape = chipShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon is fixed at 16 dp instead of the theme's iconSize.
        Icon(
            painter = painterResource(R.drawable.ic_close_3),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            tint = AppTheme.appColorScheme.onBackgroundSecondary
        )
    }
}
