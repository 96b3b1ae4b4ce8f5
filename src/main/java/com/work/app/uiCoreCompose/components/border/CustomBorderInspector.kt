/*
 * Inspector callback given to CustomBorderModifier's InspectorValueInfo, holding the border and
 * shape that the modifier was built from.
 */
package com.work.app.uiCoreCompose.components.border

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.InspectorInfo

class CustomBorderInspector(val border: CustomBorder, val shape: RoundedCornerShape) :
    (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        mapOf("border" to border, "shape" to shape)
    }
}
