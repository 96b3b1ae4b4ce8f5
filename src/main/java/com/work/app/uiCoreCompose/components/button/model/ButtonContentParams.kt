/*
 * Groups a button's height, enabled flag, type, size preset and content and container colors into
 * one comparable value.
 */
package com.work.app.uiCoreCompose.components.button.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ButtonContentParams(
    val height: Dp,
    val enabled: Boolean,
    val buttonType: ButtonType,
    val buttonHeight: ButtonHeight,
    val contentColor: Color,
    val containerColor: Color
)
