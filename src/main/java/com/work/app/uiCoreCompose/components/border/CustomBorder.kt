/*
 * Border width, solid-color brush and BorderSides mask read by CustomBorderModifier; enabled is
 * constant true.
 */
package com.work.app.uiCoreCompose.components.border

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

class CustomBorder(val width: Dp, val brush: SolidColor, val sides: Int) {
    val enabled = true
}
