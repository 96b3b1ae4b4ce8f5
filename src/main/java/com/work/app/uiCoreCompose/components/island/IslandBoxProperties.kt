package com.work.app.uiCoreCompose.components.island

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.islandHorizontalPadding

/**
 * Box properties for an [IslandStyle] shared to
 * the [IslandBox].
 *
 * @property height Height of the box.
 */
data class IslandBoxProperties(
    val style: IslandStyle = IslandStyle.Primary,
    val color: Color,
    val height: Dp = (style.radius * 2).dp,
    val horizontalPadding: Dp = islandHorizontalPadding
)
