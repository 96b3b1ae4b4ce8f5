/*
 * Draws a small icon-only button that animates in and out with isVisible and hands enabled and
 * onClick to smartClickable. The caller's modifier is applied to the AnimatedVisibility wrapper,
 * not the Row, so it positions the whole animated block. Inside, a single themed icon sits in a
 * Row that is at least 22dp high and is padded horizontally. The Row's rounded outline comes from
 * buttonShape.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Rounded icon button, described by contentDescriptionText; a disabled one takes no clicks.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    contentDescriptionText: String,
    enabled: Boolean,
    isVisible: Boolean,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
    ) {
        // Modifier order matters here. Clip comes before smartClickable and background, so
        // whatever those later modifiers draw is cut to the rounded corners. Padding comes last,
        // so it falls inside both the background and the click area.
        Row(
            modifier = Modifier
                .clip(buttonShape)
                .smartClickable(
                    enabled = enabled,
                    onClick = onClick
                )
                .wrapContentWidth()
                .defaultMinSize(minHeight = 22.dp)
                .background(AppTheme.appColorScheme.background, buttonShape)
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint is always the theme content colour, whatever the value of enabled. With
            // only this one child, the spacedBy spacing of the Row adds no gap.
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescriptionText,
                modifier = Modifier.size(iconSize),
                tint = AppTheme.appColorScheme.content
            )
        }

    }

}

/**
 * The same shape is passed to both clip and background, so both use matching 8dp corners.
 */
private val buttonShape = RoundedCornerShape(8.dp)
