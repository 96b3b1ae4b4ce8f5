/*
 * Draws a 24dp radio button on a Canvas as a 2dp ring plus a filled disc, with both animating
 * their color and the disc animating its size when selected flips. When unselected the disc is
 * inset by 0dp, so it fills the whole circle in the inactive color. Clicks and radio semantics are
 * attached only when onClick is given.
 */
package com.work.app.uiCoreCompose.components.appearanceCard.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.theme.colors.radioActiveColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun BaseRadioButton(
    modifier: Modifier,
    selected: Boolean,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    activeColor: Color = radioActiveColor,
    inactiveColor: Color = AppTheme.appColorScheme.radioInactiveColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Both the ring and the disc read this one animated color, so they always change together.
    val colorAnimate = animateColorAsState(
        targetValue = if (selected) {
            activeColor
        } else {
            inactiveColor
        }
    )

    // Worked example: the canvas is 24dp, so the disc radius is 12dp - 7dp = 5dp when selected and
    // 12dp when not, which also covers the 11dp ring with its 2dp stroke.
    val padding = animateDpAsState(
        targetValue = if (selected) {
            7.dp
        } else {
            0.dp
        }
    )

    Canvas(
        modifier = modifier
            .size(24.dp)
            .then(
                if (onClick != null) {
                    // selectable handles taps and reports the RadioButton role and selected state;
                    // indication is null so no ripple is drawn, and enabled = false blocks clicks.
                    Modifier.selectable(
                        selected = selected,
                        onClick = onClick,
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.RadioButton,
                    )
                } else {
                    // Without onClick no click handling or role is attached, and an empty
                    // semantics block is added in its place.
                    Modifier.semantics(mergeDescendants = false) {}
                },
            ),

        onDraw = {
            // Outer ring, then the inner disc inset by the animated padding
            drawCircle(
                color = colorAnimate.value,
                radius = size.minDimension / 2 - 1.dp.toPx(),
                style = Stroke(width = 2.dp.toPx()),
            )
            drawCircle(
                color = colorAnimate.value,
                radius = size.minDimension / 2 - padding.value.toPx(),
            )
        }
    )
}
