/*
 * Draws a traffic row's trailing arrow at 24 dp with end padding and the theme icon tint; the
 * auto-mirrored vector flips in right-to-left layouts.
 */
package com.work.app.ui.networkViewerFlow.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.CellHorizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun AnimatedVisibilityScope.HttpDataItemIcon() {
    // Being an AnimatedVisibilityScope extension, this can only be called inside an
    // AnimatedVisibility content block; the null description marks it as decorative.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier
            .padding(end = CellHorizontalPadding)
            .size(24.dp),
        tint = AppTheme.appColorScheme.iconTint
    )
}
