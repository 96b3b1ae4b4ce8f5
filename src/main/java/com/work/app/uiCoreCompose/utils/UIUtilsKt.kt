package com.work.app.uiCoreCompose.utils

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * Shared by animateColor, so every color change takes 500 ms.
 */
val colorAnimationSpec = tween<Color>(durationMillis = 500)

@Composable
fun animateColor(color: Color): Color {
    val state = animateColorAsState(
        targetValue = color,
        animationSpec = colorAnimationSpec,
        label = "Color animation"
    )
    return state.value
}


@Composable
fun colorLottieProperties(color: Color): LottieDynamicProperties {
    // The "**" key path matches every layer, so the whole animation takes the single color.
    // SRC_ATOP keeps each shape's own alpha.
    return rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color.toArgb(),
                BlendModeCompat.SRC_ATOP
            ),
            keyPath = *arrayOf("**")
        )
    )
}

/**
 * Converts a [Float] value representing Dp to a non-negative [Float].
 * If the value is [Dp.Unspecified], it returns 0.0f.
 * If the value is negative, it returns 0.0f.
 * Otherwise, it returns the original value.
 *
 * @param value The Dp value.
 * @return Float value clamped to be non-negative.
 */
fun nonNegativeDp(value: Float): Float = when {
    // Dp.Unspecified is NaN, and NaN never compares below zero, so it needs its own branch before
    // the negative check.
    Dp(value) == Dp.Unspecified -> 0.0f
    value < 0.0f -> 0.0f
    else -> value
}


fun lerpWithOffset(
    start: Float,
    stop: Float,
    maxOffset: Float, // Must be greater than 0 to prevent division by zero
    currentOffset: Float,
): Float {
    // A zero, negative or NaN maxOffset throws IllegalArgumentException.
    require(maxOffset > 0f) { "maxOffset must be greater than 0 to avoid division by zero." }

    // Calculate the progress fraction, ensuring it's clamped between 0.0 and 1.0.
    val fraction = (currentOffset.coerceAtLeast(0f).coerceAtMost(maxOffset)) / maxOffset

    // For start 0, stop 100 and maxOffset 200: offset 50 gives 25, offset 300 gives 100 and offset
    // -10 gives 0.
    return lerp(start, stop, fraction)
}
