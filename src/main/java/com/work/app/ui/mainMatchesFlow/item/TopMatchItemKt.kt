package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal suspend fun observeFavoriteBackground(
    scope: CoroutineScope,
    dragState: TopMatchDraggableState,
    animatable: Animatable<Float, AnimationVector1D>,
    isFavAnimated: MutableState<Boolean>,
    density: Density
) {
    // Offsets are dropped while the flag is set or a pulse is running, so crossing the threshold
    // triggers one pulse until the flag is cleared.
    snapshotFlow { dragState.anchoredDraggableState.requireOffset() }
        .filterNot { isFavAnimated.value || animatable.isRunning }
        .map {
            it
        }
        .distinctUntilChanged()
        .filter {
            // The offset is in pixels; converting it with density keeps 88.dp the same distance on
            // every screen.
            with(density) { it.toDp() } > 88.dp
        }.collect {
            // Set before launching, so later offsets are filtered out at once.
            isFavAnimated.value = true

            // Pulse: shrink, overshoot, then settle at normal size.
            scope.launch {
                animatable.animateTo(0.8f)
                animatable.animateTo(1.2f)
                animatable.animateTo(1f)
            }
        }
}
