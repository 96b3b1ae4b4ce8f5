package com.work.app.uiCoreCompose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A convenience composable function that collects values from a [Flow] within a [LaunchedEffect].
 *
 * This is useful for performing side effects in response to flow values within a composable.
 * The flow instance is the only key of the [LaunchedEffect]. The collection is cancelled when
 * the composable leaves the composition and restarts when `this` (the Flow) instance changes.
 *
 * @param block The action to execute for each value emitted by the flow. This is a suspend function,
 * allowing for asynchronous operations.
 * @see LaunchedEffect
 */
@Composable
fun <T> Flow<T>.collectFlowInLaunchedEffect(
    block: suspend (T) -> Unit
) {
    // Only the flow is a key, so a new block passed with the same flow keeps the first block
    // running.
    LaunchedEffect(
        this
    ) {
        collect(block)
    }
}

/**
 * Collects values from a [SharedFlow] for the duration of this [LaunchedEffect].
 *
 * @param T The type of values emitted by the [SharedFlow].
 * @param block The suspendable lambda function to execute for each value emitted by the [SharedFlow].
 *              This block will be called whenever a new value is emitted.
 *
 * @see LaunchedEffect
 */
@Composable
fun <T> SharedFlow<T>.collectSharedFlowInLaunchedEffect(
    block: suspend (T) -> Unit
) {
    // Keyed on the flow instance alone, so a changed block lambda does not restart collection.
    LaunchedEffect(this) {
        collect(block)
    }
}

/**
 * Scales a given value based on the current font scale from the LocalConfiguration.
 *
 * The font scale is coerced between a minimum of 1.0 and a maximum of 1.5 to prevent UI elements
 * from becoming excessively large or small due to user font size preferences.
 *
 * @param value The value to be scaled (e.g., a font size or padding).
 * @return The scaled value as a [Float].
 *
 * @see LocalConfiguration
 * @see android.content.res.Configuration.fontScale
 */
@Composable
fun scaleByFontScale(value: Float): Float {
    // Clamped so text never shrinks below its base size. For 16: scale 2.0 gives 24, scale 0.85
    // gives 16.
    val fontScale = LocalConfiguration.current.fontScale.coerceIn(1.0f, 1.5f)
    return value * fontScale
}
