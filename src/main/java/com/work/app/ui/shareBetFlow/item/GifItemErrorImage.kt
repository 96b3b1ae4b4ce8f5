/*
 * Renders Coil's error state by drawing the scope's painter with ContentScale.Inside, which
 * shrinks it to fit but never enlarges it.
 */
package com.work.app.ui.shareBetFlow.item

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

internal val errorImage: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit) =
    { Image(this.painter, this.contentDescription, contentScale = ContentScale.Inside) }
