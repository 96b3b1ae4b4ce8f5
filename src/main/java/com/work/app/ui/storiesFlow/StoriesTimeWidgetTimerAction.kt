/*
 * Drives the shared progress Animatable toward 1 with a linear tween on storiesTimerContext,
 * starting from whatever value it already holds, so a resumed story plays only the time that is
 * left.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Suppress("VariableNaming", "MagicNumber")
internal class StoriesTimeWidgetTimerAction(
    private val paused: Boolean,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val image: StoriesVariant.CurrentImage,
) : suspend (CoroutineScope) -> Unit {

    // Animates the remaining part of the image duration, or stops the animation while paused.
    override suspend fun invoke(scope: CoroutineScope): Unit = withContext(storiesTimerContext) {
        if (!paused) {
            // Only the unfinished share is timed: a 5000 ms image at progress 0.4 gets 5000 × 0.6
            // = 3000 ms.
            val duration = image.duration.toFloat() * (1f - progress.value)
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = duration.toInt(),
                    easing = LinearEasing,
                ),
            )
        } else {
            // stop keeps the current value, so the next unpaused run resumes from it.
            progress.stop()
        }
    }
}
