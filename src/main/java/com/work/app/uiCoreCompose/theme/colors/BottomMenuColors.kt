/*
 * Selected and unselected text and icon-tint colours of a bottom menu entry.
 */
package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.ui.graphics.Color

data class BottomMenuColors(
    val selectedTextColor: Color,
    val unselectedTextColor: Color,
    val selectedIconTintColor: Color,
    val unselectedIconTintColor: Color,
)
