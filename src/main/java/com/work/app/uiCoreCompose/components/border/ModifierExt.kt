package com.work.app.uiCoreCompose.components.border

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor

/**
 * brush must be a SolidColor, and any other Brush fails the cast with ClassCastException; sides
 * takes BorderSides flags.
 */
fun Modifier.Companion.customBorder(
    sides: Int,
    shape: RoundedCornerShape,
    border: BorderStroke
): Modifier {
    return CustomBorderModifier(
        border = CustomBorder(
            width = border.width,
            brush = border.brush as SolidColor,
            sides = sides
        ),
        shape = shape,
    )
}
