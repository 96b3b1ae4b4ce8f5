/*
 * Draws a plain 8 dp wide vertical bar in the marker color that stretches to the height of its
 * parent.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.colors.markerColor

/**
 * It is an extension on AnimatedVisibilityScope, so it can only be called inside
 * animated-visibility content, though the body never uses the scope.
 */
@Composable
fun AnimatedVisibilityScope.MultiItemBoxPreview() {
    Box(
        modifier = Modifier
            .width(8.dp)
            .fillMaxHeight()
            .background(
                markerColor,
                RectangleShape
            )
    )
}
