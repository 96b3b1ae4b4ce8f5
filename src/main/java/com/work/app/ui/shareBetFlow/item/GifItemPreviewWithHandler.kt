/*
 * Wraps previewContent in a Coil preview handler. Every image request in the preview then resolves
 * at once to a solid red image, with no network access.
 */
package com.work.app.ui.shareBetFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import coil3.ColorImage
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.SuccessResult

val previewWithHandler: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalAsyncImagePreviewHandler provides object : AsyncImagePreviewHandler {
            // The handler ignores the loader and the request URL. It uses the request only for its
            // context and to build the SuccessResult that the Success state needs.
            override suspend fun handle(
                loader: ImageLoader,
                request: ImageRequest
            ): AsyncImagePainter.State {
                val image = ColorImage(Color.Red.toArgb())
                return AsyncImagePainter.State.Success(
                    painter = image.asPainter(request.context),
                    result = SuccessResult(
                        image = image,
                        request = request
                    )
                )
            }
        },
        content = previewContent
    )
}
