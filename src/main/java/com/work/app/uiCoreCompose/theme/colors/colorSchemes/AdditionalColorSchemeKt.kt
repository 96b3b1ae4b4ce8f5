/*
 * Light and dark AdditionalColorScheme values that set only mainTextColor, to primaryTextColor and
 * secondaryTextColor, the same colors the main schemes pass second.
 */
package com.work.app.uiCoreCompose.theme.colors.colorSchemes

import com.work.app.uiCoreCompose.theme.colors.AdditionalColorScheme
import com.work.app.uiCoreCompose.theme.colors.primaryTextColor
import com.work.app.uiCoreCompose.theme.colors.secondaryTextColor

val lightAdditionalColorScheme = AdditionalColorScheme(
    mainTextColor = primaryTextColor,
)

val darkAdditionalColorScheme = AdditionalColorScheme(
    mainTextColor = secondaryTextColor,
)
