/*
 * Watches the shared progress Animatable through Compose snapshot state and calls onFinished once
 * the value read reaches 1, skipping NaN readings.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNot
import app.stories.AnimatableProgressGetter
import kotlin.ranges.coerceAtMost

internal class StoriesTimeWidgetFinishAction(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure while collecting just ends the observation.
        try {
            // snapshotFlow emits again only when the value read differs from the previous one.
            snapshotFlow { AnimatableProgressGetter(progress, 1).invoke() as Float }
                .filterNot { it.isNaN() }
                .collect {
                    // Overshoot is clamped, so 1.2 becomes 1 and counts as finished, while 0.99
                    // does not.
                    if (it.coerceAtMost(1f) == 1f) {
                        onFinished()
                    }
                }
        } catch (_: Exception) {
        }
    }
}
