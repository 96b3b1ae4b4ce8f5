/*
 * Holds a pair of top bar background colours, one dark and one light.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color

data class TopBarBackgroundColors(
    val colorDark: Color,
    val colorLight: Color,
)
