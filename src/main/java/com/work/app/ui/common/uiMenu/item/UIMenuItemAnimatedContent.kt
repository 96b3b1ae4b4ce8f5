/*
 * Draws the indicator dot for a menu item: a circle in the indicator color. It is written as an
 * AnimatedVisibilityScope extension, so it can only be called inside an animated-visibility block.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.SizeRightMenuItemDot
import com.work.app.uiCoreCompose.theme.colors.indicatorColor

@Composable
internal fun AnimatedVisibilityScope.UIMenuItemAnimatedContent() {
    // Padding comes before size, so it enlarges the slot while the painted circle stays 8dp. The
    // slot is SizeRightMenuItemDot + 8 + 8 + 8 dp wide and 8 + 8 + 8 = 24dp tall.
    Box(
        modifier = Modifier
            .padding(end = SizeRightMenuItemDot)
            .padding(8.dp)
            .size(8.dp)
            .background(
                color = indicatorColor,
                shape = CircleShape,
            ),
    )
}
