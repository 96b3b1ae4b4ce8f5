/*
 * Drives a swipe-to-favourite gesture for a top match with an AnchoredDraggableState that has
 * anchors ORIGIN at 0 and SHRINK at HEART_DRAG_DISTANCE in pixels, and exposes the position as an
 * x-only IntOffset. A coroutine started at construction watches the drag target. When the target
 * becomes SHRINK, it toggles the favourite and, on success, returns the state to ORIGIN.
 */
package com.work.app.ui.mainMatchesFlow.utils

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Stable
internal class TopMatchDraggableState(
    val density: Density,
    private val scope: CoroutineScope,
    private val toggleFavoriteCallback: () -> Boolean,
    val overscrollEffect: OverscrollEffect?,
) {

    val anchoredDraggableState: AnchoredDraggableState<DragValue> by lazy {
        initAnchoredDraggableState(
            density,
            overscrollEffect,
        )
    }

    /**
     * requireOffset throws if the draggable state has no offset yet. As derivedStateOf, it
     * notifies readers only when the rounded value changes; for example, 43.6 px and 43.9 px both
     * give IntOffset(44, 0).
     */
    val offset = derivedStateOf {
        IntOffset(x = anchoredDraggableState.requireOffset().roundToInt(), y = 0)
    }

    val offsetPacked: IntOffset
        get() = offset.value

    /**
     * When the drag target reaches [DragValue.SHRINK], toggles the favourite state and
     * animates the draggable state back to [DragValue.ORIGIN].
     */
    init {
        scope.launch {
            // snapshotFlow emits only when targetValue changes. One drag toward SHRINK therefore
            // toggles once, and the branch fires again only after the target has left SHRINK and
            // come back.
            snapshotFlow { anchoredDraggableState.targetValue }
                .collect { targetValue ->
                    when (targetValue) {
                        DragValue.SHRINK -> {
                            val toggleSucceeded = toggleFavoriteCallback.invoke()
                            // return@collect ends only this emission. Nothing animates back, so
                            // the state stays at SHRINK until a later gesture moves it.
                            if (!toggleSucceeded) {
                                return@collect
                            }
                            // applyToFling suspends, so the return animation starts only after the
                            // overscroll handling finishes.
                            overscrollEffect?.apply {
                                // Runs a zero-velocity fling through the overscroll effect.
                                applyToFling(Velocity.Zero) {
                                    Velocity.Zero
                                }
                            }
                            // Suspends the collector until the animation ends, using
                            // snapAnimationSpec, a default tween.
                            anchoredDraggableState.animateTo(targetValue = DragValue.ORIGIN)
                        }

                        else -> { /* no-op */
                        }
                    }
                }
        }
    }

    /**
     * Creates the anchored draggable state for a top match.
     */
    private fun initAnchoredDraggableState(
        density: Density,
        overscrollEffect: OverscrollEffect?,
    ): AnchoredDraggableState<DragValue> {
        // Example at density 2: SHRINK sits at 176 px, the positional threshold is 176 × 0.2 =
        // 35.2 px, and a fling picks the next anchor by speed only above 1800 px/s.
        val state = AnchoredDraggableState(
            initialValue = DragValue.ORIGIN,
            anchors = DraggableAnchors {
                DragValue.ORIGIN at 0f
                DragValue.SHRINK at with(density) { HEART_DRAG_DISTANCE.toPx() }
            },
            positionalThreshold = { totalDistance -> totalDistance * .2f },
            velocityThreshold = { with(density) { 900.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = { true },
        )
        return state
    }
}

/**
 * Moving this shifts both the SHRINK anchor and the 20% threshold that triggers the toggle.
 */
private val HEART_DRAG_DISTANCE = 88.dp
