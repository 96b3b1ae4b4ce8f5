/*
 * Turns the Lottie animatable's progress into a snapshot flow, filters it through
 * FavoriteFilterFlow, and resets favoriteState to false whenever progress reaches exactly 1.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.airbnb.lottie.compose.LottieAnimatable

internal suspend fun observeFavoriteIndication(
    animatable: LottieAnimatable,
    favoriteState: MutableState<Boolean>
) {
    FavoriteFilterFlow(
        flow = snapshotFlow {
            animatable.progress
        },
    ).collect {
        favoriteState.value = false
    }
}
