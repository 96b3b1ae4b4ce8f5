/*
 * Declares the colours a sport scheme must supply: one seven-colour Theme each for light and dark
 * mode, plus an icon tint for each mode.
 */
package com.work.app.model

import androidx.compose.ui.graphics.Color

sealed interface SportColor {

    val themeLight: Theme

    val themeDark: Theme

    val iconTintColorLight: Color

    val iconTintColorDark: Color

    data class Theme(
        val primaryColor: Color,

        val timelineColor: Color,

        val tabUnderlineColor: Color,

        val tabSelectedTextColor: Color,

        val chipSelectedFillColor: Color,

        val chipSelectedTextColor: Color,

        val actionButtonBackgroundColor: Color
    )
}
