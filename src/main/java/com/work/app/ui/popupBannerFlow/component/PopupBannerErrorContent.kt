/*
 * Supplies the error slot for a Coil SubcomposeAsyncImage. When the image fails to load, an empty
 * Box fills the available space, so nothing visible takes the image's place.
 */
package com.work.app.ui.popupBannerFlow.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

val PopupBannerErrorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    Box(modifier = Modifier.fillMaxSize())
}
