/*
 * Defines the app's text styles: one font family with three weights, plus fixed pairs of font size
 * and line height that composables pass as a TextStyle. The number in each style's name is its
 * line height in sp, not its font size. The font size comes from the shared size constants, so
 * body14Regular draws 12sp text on 14sp lines. The two title16 styles are copies of their title20
 * siblings with only the line height changed.
 */
package com.work.app.uiCoreCompose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.olimp.app.R

// The shared font sizes of the styles below.
val BodySmallTextSize = 12.sp
/**
 * Each size feeds a whole group of styles, so changing one resizes that group at once. For
 * example, BodyLargeTextSize drives all three body16 styles.
 */
val BodyLargeTextSize = 14.sp
val TitleTextSize = 16.sp
val DisplayTextSize = 18.sp
val DisplayLargeTextSize = 20.sp

/**
 * The regular file is registered without a weight, so it serves FontWeight.Normal. Each of the
 * Normal, Medium and Bold weights the styles below ask for maps to one listed file.
 */
val fontFamily: FontFamily = FontFamily(
    Font(R.font.cera_pro_regular),
    Font(R.font.cera_pro_medium, weight = FontWeight.Medium),
    Font(R.font.cera_pro_bold, weight = FontWeight.Bold),
)

/**
 * The only style with a literal font size and a letter spacing: 11sp text, 0.08sp tighter per
 * character, on a 14sp line.
 */
val caption11Bold = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 11.sp,
    lineHeight = 14.sp,
    letterSpacing = (-0.08).sp,
)

/**
 * 12sp text on a 13sp line leaves only 1sp of leading, the smallest gap of any style here.
 */
val body13Regular = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = BodySmallTextSize,
    lineHeight = 13.sp,
)

val body14Regular = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = BodySmallTextSize,
    lineHeight = 14.sp,
)

val body14Medium = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = BodySmallTextSize,
    lineHeight = 14.sp,
)

val body14Bold = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = BodySmallTextSize,
    lineHeight = 14.sp,
)

val body16Regular = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = BodyLargeTextSize,
    lineHeight = 16.sp,
)

val body16Medium = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = BodyLargeTextSize,
    lineHeight = 16.sp,
)

val body16Bold = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = BodyLargeTextSize,
    lineHeight = 16.sp,
)

val title20Regular = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = TitleTextSize,
    lineHeight = 20.sp,
)

val title20Medium = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = TitleTextSize,
    lineHeight = 20.sp,
)

/**
 * copy keeps the family, weight and 16sp size of title20Medium, so both the text and the line
 * height are 16sp. A later edit to title20Medium's other fields carries into this style.
 */
val title16Medium = title20Medium.copy(lineHeight = 16.sp)

val title20Bold = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = TitleTextSize,
    lineHeight = 20.sp,
)

val title16Bold = title20Bold.copy(lineHeight = 16.sp)

val display20Regular = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = DisplayTextSize,
    lineHeight = 20.sp,
)

val display20Medium = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = DisplayTextSize,
    lineHeight = 20.sp,
)

val display20Bold = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = DisplayTextSize,
    lineHeight = 20.sp,
)

/**
 * The styles ending in 2 keep a 20sp line height but use the 20sp DisplayLargeTextSize, so the
 * line height equals the font size.
 */
val display20Regular2 = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Normal,
    fontSize = DisplayLargeTextSize,
    lineHeight = 20.sp,
)

val display20Medium2 = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Medium,
    fontSize = DisplayLargeTextSize,
    lineHeight = 20.sp,
)

val display20Bold2 = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = DisplayLargeTextSize,
    lineHeight = 20.sp,
)
