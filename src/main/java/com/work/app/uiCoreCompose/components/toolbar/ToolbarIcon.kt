/*
 * Draws one tappable toolbar icon: a square touch target of the given size, with the drawable
 * centred inside at the theme's fixed iconSize. Taps go through smartClickableWithIndication with
 * an unbounded ripple in the icon's colour and a debounceMillis value of 700.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.iconSize

/**
 * The size parameter sizes only the touch target and the ripple, never the drawn icon. A null
 * label leaves the icon with no content description.
 */
@Composable
fun ToolbarIcon(
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    @androidx.annotation.DrawableRes iconRes: Int,
    onClick: () -> Unit,
    size: Dp = 48.dp,
    label: String? = null
) {
    val interactionSource = remember { MutableInteractionSource() }
    // height(size) with aspectRatio(1f) makes the box square, and the ripple radius of size * 0.66
    // reaches past its edges: the default 48.dp gives about 31.7.dp against a 24.dp half-width.
    Box(
        modifier = modifier
            .height(size)
            .aspectRatio(1f)
            .smartClickableWithIndication(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = (size * 0.66f),
                    color = color
                ),
                debounceMillis = 700,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // innerModifier comes before .size(iconSize), so callers can add to the icon but the fixed
        // size still applies.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = innerModifier
                .size(iconSize),
            tint = color,
        )
    }
}
