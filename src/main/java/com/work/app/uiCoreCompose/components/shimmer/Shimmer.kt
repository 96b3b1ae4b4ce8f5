package com.work.app.uiCoreCompose.components.shimmer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loading shimmer of the placeholders: a band of shaderColors sweeps across the content from
 * left to right, blended onto it with blendMode, once per animationSpec iteration.
 */
data class ShimmerTheme(
    val animationSpec: AnimationSpec<Float>,
    val blendMode: BlendMode,
    val shaderColors: List<Color>,
    val shimmerWidth: Dp = 400.dp,
)

/** The area the sweep crosses; View: the bounds of the element the shimmer is applied to. */
enum class ShimmerBounds { View }

/** One running sweep; elements given the same Shimmer animate in step. */
class Shimmer(val theme: ShimmerTheme, val bounds: ShimmerBounds) {
    internal val progress = Animatable(0f)
}

/** A sweep of duration ms after a pause of delay ms. */
fun shimmerSpec(
    easing: Easing = FastOutSlowInEasing,
    durationMillis: Int = 800,
    delayMillis: Int = 1_500,
): DurationBasedAnimationSpec<Float> = tween(durationMillis, delayMillis, easing)

val defaultShimmerTheme: ShimmerTheme = ShimmerTheme(
    animationSpec = infiniteRepeatable(
        animation = shimmerSpec(easing = LinearEasing),
        repeatMode = RepeatMode.Restart,
    ),
    blendMode = BlendMode.DstIn,
    shaderColors = listOf(
        Color.Black.copy(alpha = 0.25f),
        Color.Black.copy(alpha = 1.00f),
        Color.Black.copy(alpha = 0.25f),
    ),
)

val LocalShimmerTheme = staticCompositionLocalOf { defaultShimmerTheme }

@Composable
fun rememberShimmer(
    shimmerBounds: ShimmerBounds,
    theme: ShimmerTheme = LocalShimmerTheme.current,
): Shimmer {
    val shimmer = remember(theme, shimmerBounds) { Shimmer(theme, shimmerBounds) }
    LaunchedEffect(shimmer) {
        shimmer.progress.animateTo(1f, theme.animationSpec)
    }
    return shimmer
}

/** Draws the sweep over the content; without a shimmer of its own the element gets one. */
fun Modifier.shimmer(customShimmer: Shimmer? = null): Modifier = composed {
    val shimmer = customShimmer ?: rememberShimmer(ShimmerBounds.View)
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            val width = shimmer.theme.shimmerWidth.toPx()
            // The band starts fully left of the element and ends fully right of it.
            val start = -width + (size.width + width) * shimmer.progress.value
            drawRect(
                brush = Brush.horizontalGradient(
                    colors = shimmer.theme.shaderColors,
                    startX = start,
                    endX = start + width,
                ),
                topLeft = Offset.Zero,
                size = size,
                blendMode = shimmer.theme.blendMode,
            )
        }
}
