/*
 * AppDivider draws a visible 1dp line in the theme's divider colour and passes the caller's
 * modifier through. The other two only lay out empty boxes and draw nothing.
 */
package com.work.app.uiCoreCompose.components.divider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        thickness = 1.dp,
        color = AppTheme.appColorScheme.dividerColor,
    )
}

@Composable
fun EmptyDivider() {
    // This takes up no space in either direction.
    Box(modifier = Modifier.size(0.dp))
}

@Composable
fun FullWidthDivider() {
    // This spans the parent's width but has zero height.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(0.dp))
}
