/*
 * Supplies the loading slot for a Coil SubcomposeAsyncImage. While the request is in the Loading
 * state, it shows a rectangle in the theme's placeholder colour with a small spinner centred
 * inside it.
 */
package com.work.app.ui.shareBetFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.work.app.uiCoreCompose.theme.colors.indicatorColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal val loadingPlaceholder: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit) =
    {
        Box(
            modifier = Modifier.background(
                color = AppTheme.appColorScheme.placeholder,
                shape = RectangleShape
            )
        ) {
            // The indicator is 24dp with a 2dp stroke and is centred in the Box. It takes the
            // shared indicatorColor, not a colour from the theme's scheme.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
                color = indicatorColor,
                strokeWidth = 2.dp
            )
        }
    }
