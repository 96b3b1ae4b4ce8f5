/*
 * Modifier helpers for choosing or conditionally chaining modifiers, and for scaling by the system
 * font scale, which is clamped so content grows with larger fonts but never shrinks below its base
 * size.
 */
package com.work.app.uiCoreCompose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration

fun Modifier.Companion.chooseModifier(
    trueState: Boolean,
    successModifier: Modifier,
    failureModifier: Modifier,
) = if (trueState) {
    successModifier
} else {
    failureModifier
}

@Composable
fun Modifier.applyIf(
    shouldApply: Boolean,
    block: @Composable () -> Modifier,
) = if (shouldApply) {
    // block is invoked only when shouldApply is true, so its composable calls run only in that
    // case.
    then(block())
} else {
    this
}

@Composable
fun Modifier.scaleByFontScale(): Modifier {
    // The scale is clamped to 1–1.4: a font scale of 0.85 gives 1, and 2.0 gives 1.4.
    val fontScale = LocalConfiguration.current.fontScale.coerceIn(1f, 1.4f)
    return this.scale(fontScale)
}

@Composable
fun fontScaledSize(
    value: Float,
    maxScale: Float = 1.4f,
): Float {
    // With value 16 and fontScale 1.3 this returns 20.8; a maxScale below 1 makes coerceIn throw.
    val fontScale = LocalConfiguration.current.fontScale.coerceIn(1f, maxScale)
    return value * fontScale
}


/**
 * Consumes the horizontal part of the scroll left after the children,
 * so only the vertical part is passed on to the parents
 */
fun Modifier.disableNestedScroll(): Modifier {
    return nestedScroll(DisableNestedScrollConnection)
}
