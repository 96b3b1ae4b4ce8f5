/*
 * Draws a fixed-height, full-width background strip with a top-rounded shape and stacks caller
 * content over it in one Box. IslandBox supplies the default container color and the alignment,
 * and IslandBoxBackground turns the properties into a cached shape and draw lambda.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun IslandBox(
    modifier: Modifier = Modifier,
    properties: IslandBoxProperties = IslandBoxProperties(
        color = AppTheme.appColorScheme.container,
    ),
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit
) {
    // The alignment positions both the background strip and the content.
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // Emitted before content, so the Box draws this strip behind the content.
        IslandBoxBackground(properties = properties)
        content()
    }
}

@Composable
fun IslandBoxBackground(modifier: Modifier = Modifier, properties: IslandBoxProperties) {
    // Always uses the TOP_ROUNDED shape of the chosen style, and rebuilds it only when properties
    // change.
    val shape = remember(properties) {
        properties.style.shapeFor(IslandType.TOP_ROUNDED)
    }

    // The outline is built from the size at draw time, so it follows the measured strip.
    val draw: DrawScope.() -> Unit = remember(shape, properties) {
        {
            drawOutline(
                outline = shape.createOutline(size, layoutDirection, this),
                color = properties.color
            )
        }
    }

    // Padding comes before fillMaxWidth, so the strip spans the parent width minus
    // horizontalPadding on each side. With the default height of style.radius * 2, a radius of 16
    // gives a 32.dp strip.
    val stateModifier = modifier
        .padding(horizontal = properties.horizontalPadding)
        .fillMaxWidth()
        .height(properties.height)

    // Has no children and only draws the strip, which sits wherever the parent Box alignment
    // places it.
    Box(
        modifier = stateModifier
            .drawBehind(draw)
    )
}
