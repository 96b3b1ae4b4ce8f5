/*
 * Draws the right-pointing arrow icon used by informer items; the auto-mirrored vector flips in
 * right-to-left layouts, it has no content description so accessibility services treat it as
 * decorative, and it is tinted with the theme's primary icon color.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun InformerItemArrow() = Icon(
    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
    contentDescription = null,
    tint = AppTheme.appColorScheme.iconPrimary,
)
