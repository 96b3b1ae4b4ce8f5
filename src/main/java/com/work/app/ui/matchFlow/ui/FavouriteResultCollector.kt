/*
 * Turns each favourite result emitted by the view model into UI feedback: vibration, Lottie
 * playback from progress zero, and a scale pulse. Each effect runs in its own child coroutine, so
 * the results keep being collected while effects play.
 */
package com.work.app.ui.matchFlow.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.work.app.ui.matchFlow.MatchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.collectFavouriteResults(
    viewModel: MatchViewModel,
    context: Context,
    lottieAnimatable: LottieAnimatable,
    lottieComposition: LottieCompositionResult,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // collect suspends for as long as the flow keeps emitting, so the caller stays here. Effects
    // are launched rather than awaited so that a slow animation never delays the next result.
    viewModel.favouriteResultFlow.collect { result ->
        if (result.shouldVibrate) launch { vibrateEffect(context) }
        if (result.isAddedToFavorites) {
            launch { lottieAnimatable.animate(lottieComposition.value, initialProgress = 0f) }
        }
        if (result.shouldAnimate) {
            // Briefly scale up, then back to normal size
            launch {
                scaleAnimatable.animateTo(1.3f, tween(250))
                scaleAnimatable.animateTo(1.0f, tween(250))
            }
        }
    }
}
