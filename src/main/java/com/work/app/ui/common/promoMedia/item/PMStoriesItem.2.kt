package com.work.app.ui.common.promoMedia.item

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.RoundedCornersTransformation
import com.work.app.model.PromoMedia
import com.work.app.other.blurHash.BlurHashDecoder

@Composable
internal fun StoriesItem(stories: PromoMedia.Stories, modifier: Modifier) {
    val context = LocalContext.current

    val density = LocalDensity.current

    // Rebuilt only when the image URL changes; context and density come from the composition that
    // first builds it.
    val model = remember(stories.source.image.url) {
        // The corner radius is 14dp in pixels, for example 38.5 px at density 2.75.
        ImageRequest.Builder(context)
            .data(stories.source.image.url)
            .crossfade(350)
            .scale(Scale.FILL)
            .transformations(RoundedCornersTransformation(with(density) { 14.dp.toPx() }))
            .build()
    }


    SubcomposeAsyncImage(
        model = model,
        contentDescription = stories.name,
        contentScale = ContentScale.Crop,
        modifier = modifier,

        // While loading, show the decoded blur hash as a placeholder
        loading = {
            val blurImage = remember(stories.source.image.blurHash) {
                // Decoded once per blur hash instead of on each recomposition of the loading slot.
                BlurHashDecoder.decode(stories.source.image.blurHash, 4, 3)
            }
            blurImage?.let {
                // If decoding returns null, the placeholder stays empty.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }
        },

        error = {
        }
    )

}

/**
 * Snaps with no animation. When flag is true, animatable and two go to 1, otherwise to 0. One and
 * three always go to 0.
 */
suspend fun snapToLoadedState(
    flag: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
    one: Animatable<Float, AnimationVector1D>,
    two: Animatable<Float, AnimationVector1D>,
    three: Animatable<Float, AnimationVector1D>
) {
    val targetAlpha = if (flag) 1f else 0f
    animatable.snapTo(targetAlpha)
    two.snapTo(targetAlpha)
    one.snapTo(0f)
    three.snapTo(0f)
}
