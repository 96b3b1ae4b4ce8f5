/*
 * Holds two composable lambdas with the same behaviour. One takes a platform Bitmap and converts
 * it with asImageBitmap; the other takes an ImageBitmap directly. Each draws the image cropped to
 * fill all available space, with blurLayer applied to its graphics layer, and draws nothing at all
 * when the image is null.
 */
package com.work.app.uiCoreCompose.components.player

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale

object ComposableSingletonsPlayerAmbientKt {
    @JvmField
    val bitmapLambda: @Composable AnimatedContentScope.(Bitmap?) -> Unit = { bitmap ->
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { blurLayer(this) }
            )
        }
    }
    @JvmField
    val imageBitmapLambda: @Composable AnimatedContentScope.(ImageBitmap?) -> Unit = { bitmap ->
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { blurLayer(this) }
            )
        }
    }
}
