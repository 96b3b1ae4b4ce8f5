/*
 * Loads a banner image with Coil into the given modifier, showing a blur-hash preview while
 * loading and drawing nothing on error. The request is rebuilt only when the URL changes. Corners
 * are rounded to 12dp in the bitmap itself, matching the clip that the banner item applies.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import com.work.app.model.PromoMedia
import com.work.app.other.blurHash.BlurHashDecoder

@Composable
internal fun PMAsyncImage(
    banner: PromoMedia.Banner,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val url = banner.source.imageContent.url
    // Keyed only on url, so the pixel corner radius from the first build stays in use after a
    // density change.
    val imageRequest = remember(url) {
        val cornerRadiusPx = with(density) { 12.dp.toPx() }
        ImageRequest.Builder(context)
            .data(url)
            .crossfade(350)
            .scale(Scale.FILL)
            .transformations(RoundedCornersTransformation(cornerRadiusPx))
            .build()
    }

    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = banner.source.title,
        modifier = modifier,
        loading = {
            // Blur-hash preview while the image is loading
            val blurHash = banner.source.imageContent.blurHash
            val blurHashWidth = 4
            val blurHashHeight = 3
            val blurHashBitmap = remember(blurHash) {
                BlurHashDecoder.decode(
                    banner.source.imageContent.blurHash,
                    blurHashWidth,
                    blurHashHeight
                )
            }
            if (blurHashBitmap != null) {
                Image(
                    bitmap = blurHashBitmap.asImageBitmap(),
                    contentDescription = banner.source.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        },
        error = {},
        contentScale = ContentScale.Crop
    )
}
