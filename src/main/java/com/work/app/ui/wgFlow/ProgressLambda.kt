/*
 * Draws a full-width linear progress bar from a WGProgress state. The progress value is divided by
 * 100 for the indicator's fraction, so 40 becomes 0.4. Each change animates over 150 ms with
 * fast-out-slow-in easing.
 */
package com.work.app.ui.wgFlow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.ui.wgFlow.model.WGProgress

@Suppress("FunctionName")
class ProgressLambda(
    private val progressState: State<WGProgress>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // Each new target restarts the tween from the current animated value, so quick successive
        // updates glide rather than jump.
        val animatedProgress by animateFloatAsState(
            targetValue = (progressState.value.progress / 100f),
            animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
            label = "progress animation",
        )

        // Progress is passed as a lambda, so the animated value is read when drawing. The zero gap
        // and empty stop indicator drop the gap and end marker.
        LinearProgressIndicator(
            progress = { animatedProgress },
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            trackColor = Color.Unspecified,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }
}
