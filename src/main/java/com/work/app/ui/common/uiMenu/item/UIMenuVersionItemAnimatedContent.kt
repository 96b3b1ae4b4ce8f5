/*
 * Draws the indicator dot for a version item: an 8dp circle in the indicator color, called from an
 * AnimatedVisibilityScope.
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
import com.work.app.uiCoreCompose.theme.SizeLeftVersionDot
import com.work.app.uiCoreCompose.theme.colors.indicatorColor

@Composable
internal fun AnimatedVisibilityScope.UIMenuVersionItemAnimatedContent() {
    // Unlike the menu item dot, there is only start padding and no ring around the circle. The
    // slot is SizeLeftVersionDot + 8dp wide and 8dp tall.
    Box(
        modifier = Modifier
            .padding(start = SizeLeftVersionDot)
            .size(8.dp)
            .background(
                color = indicatorColor,
                shape = CircleShape,
            ),
    )
}
