/*
 * Success slot that draws Coil's loaded painter with the content description and scale given to
 * the enclosing SubcomposeAsyncImage.
 */
package com.work.app.ui.shareBetFlow.item

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

internal val successImage: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit) =
    { Image(this.painter, this.contentDescription, contentScale = this.contentScale) }
