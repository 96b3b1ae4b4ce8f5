package com.work.app.ui.mainFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The screen-wide loader shown while the app blocks input (GlobalBlockLoading): a dimmed layer
 * that takes every touch, with a progress indicator in its middle.
 */
@Composable
internal fun PreLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickableNoRipple {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = AppTheme.appColorScheme.progressIndicatorColor)
    }
}
