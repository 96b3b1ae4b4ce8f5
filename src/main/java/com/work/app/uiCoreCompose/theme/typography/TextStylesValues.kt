/*
 * Builds the light and dark TextStyles sets from one shared list of seventeen uncolored styles.
 * baseStyles() sets the size, weight, letter spacing and line height of each entry, and every
 * entry uses the same fontFamily with font padding included. Each set then reads that list by
 * position and gives each entry a color through copy, which keeps every other attribute of the
 * style. Because the two sets differ only in color, a change to a size or spacing in baseStyles
 * reaches light and dark together. Both are top-level vals, computed once when they are
 * initialized.
 */
package com.work.app.uiCoreCompose.theme.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.colors.colorDarkThin1
import com.work.app.uiCoreCompose.theme.colors.colorDarkWeight1
import com.work.app.uiCoreCompose.theme.colors.colorLightThin1

// Uncolored styles, in the order of the [TextStyles] properties.
private fun baseStyles() = listOf(
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 10.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 10.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.sp,
        lineHeight = 16.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 10.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.15.sp,
        lineHeight = 16.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 12.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 12.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 12.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 14.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 14.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 14.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 16.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 16.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 16.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 20.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 20.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 20.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.25.sp,
        lineHeight = 24.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 26.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.sp,
        lineHeight = 32.sp,
    ),
    TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        fontSize = 28.sp,
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.sp,
        lineHeight = 32.sp,
    ),
)
/**
 * Indexes must follow the order of baseStyles(); reordering that list silently swaps styles, and
 * fewer than 17 entries throws IndexOutOfBoundsException on initialization. Suffixes 1, 2 and 3
 * pick FontWeight.Normal, d and f, so normal2 is 14sp in weight d with a 20sp line height. Thin and
 * light share a 16sp line height, and normal and medium share 20sp. This set is also the default
 * for LocalTextStyles.
 */
val LightTextStyles = baseStyles().let {
    // Each property takes the list entry at its own position and only swaps in a color. Position i
    // must name the same base style here and in DarkTextStyles. For example, large3 = it[14] gives
    // 20sp Bold text with 0.25sp letter spacing and a 24sp line height, which makes it the
    // widest-spaced large style. light3 = it[5] gives 12sp Bold with 0.4sp spacing, the widest
    // spacing in the list. Every entry here gets colorLightThin1, including special26 and
    // special28.
    TextStyles(
        thin1 = it[0].copy(color = colorLightThin1),
        thin2 = it[1].copy(color = colorLightThin1),
        thin3 = it[2].copy(color = colorLightThin1),
        light1 = it[3].copy(color = colorLightThin1),
        light2 = it[4].copy(color = colorLightThin1),
        light3 = it[5].copy(color = colorLightThin1),
        normal1 = it[6].copy(color = colorLightThin1),
        normal2 = it[7].copy(color = colorLightThin1),
        normal3 = it[8].copy(color = colorLightThin1),
        medium1 = it[9].copy(color = colorLightThin1),
        medium2 = it[10].copy(color = colorLightThin1),
        medium3 = it[11].copy(color = colorLightThin1),
        large1 = it[12].copy(color = colorLightThin1),
        large2 = it[13].copy(color = colorLightThin1),
        large3 = it[14].copy(color = colorLightThin1),
        special26 = it[15].copy(color = colorLightThin1),
        special28 = it[16].copy(color = colorLightThin1),
    )
}
/**
 * Uses the same positional mapping as LightTextStyles over a second, separate baseStyles() call.
 * The two sets therefore share no list object, but they hold equal attributes apart from color. A
 * wrong index in one set is not caught by the other, so keep both index columns identical when
 * adding or moving a style.
 */
val DarkTextStyles = baseStyles().let {
    // Fifteen entries take colorDarkThin1, while special26 and special28 take colorDarkWeight1. In
    // the dark set the two special styles can therefore be colored apart from the rest, whereas in
    // LightTextStyles all seventeen share one color. special26 resolves to it[15]: 26sp Bold with
    // 0sp spacing and a 32sp line height. special28 resolves to it[16]: 28sp Medium with the same
    // 32sp line height. The larger size at the same line height leaves special28 with less room
    // between lines.
    TextStyles(
        thin1 = it[0].copy(color = colorDarkThin1),
        thin2 = it[1].copy(color = colorDarkThin1),
        thin3 = it[2].copy(color = colorDarkThin1),
        light1 = it[3].copy(color = colorDarkThin1),
        light2 = it[4].copy(color = colorDarkThin1),
        light3 = it[5].copy(color = colorDarkThin1),
        normal1 = it[6].copy(color = colorDarkThin1),
        normal2 = it[7].copy(color = colorDarkThin1),
        normal3 = it[8].copy(color = colorDarkThin1),
        medium1 = it[9].copy(color = colorDarkThin1),
        medium2 = it[10].copy(color = colorDarkThin1),
        medium3 = it[11].copy(color = colorDarkThin1),
        large1 = it[12].copy(color = colorDarkThin1),
        large2 = it[13].copy(color = colorDarkThin1),
        large3 = it[14].copy(color = colorDarkThin1),
        special26 = it[15].copy(color = colorDarkWeight1),
        special28 = it[16].copy(color = colorDarkWeight1),
    )
}
