/*
 * Shows the success slot of a SubcomposeAsyncImage: the loaded image from the scope's painter is
 * drawn over a solid white rectangle that fills the slot.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

@Composable
fun SubcomposeAsyncImageScope.SuccessImageSlot(
    success: AsyncImagePainter.State.Success
) {
    // ContentScale.None overrides the scope's contentScale, so the image is drawn at its own size
    // and placed by alignment instead of being scaled to fit.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
        alignment = alignment,
        contentScale = ContentScale.None,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
