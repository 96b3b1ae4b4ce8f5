/*
 * The text colour and the selected and unselected icon tints of a menu item.
 */
package com.work.app.uiCoreCompose.theme.colors

import androidx.compose.ui.graphics.Color

data class MenuItemColors(
    val textColor: Color,
    val selectedIconTintColor: Color,
    val unselectedIconTintColor: Color,
)
