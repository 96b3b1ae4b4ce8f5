/*
 * Draws a collapsible top bar whose height shrinks by the height offset of a Material3
 * TopAppBarState and animates that offset when a gesture ends. CustomTopAppBar writes vertical
 * drag deltas into the state, records the offset limit from the measured size and passes a
 * remembered scrolled offset to TopAppBarLayout. TopAppBarLayout then shrinks its height by that
 * offset and positions the content. When a drag stops, settleAppBar flings and then snaps the
 * offset to fully expanded or fully collapsed, and expandAppBar animates it back to zero.
 */
@file:JvmName("CustomTopAppBarKt")

package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.util.fastFirst
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
@ExperimentalMaterial3Api
fun CustomTopAppBar(
    content:            @Composable () -> Unit,
    modifier:           Modifier = Modifier,
    scrollBehavior:     TopAppBarScrollBehavior,
    verticalArrangement:Arrangement.Vertical = Arrangement.Center,
    titleAlignment:TopAppBarTitleAlignment = TopAppBarTitleAlignment.Start
) {
    // Dragging moves heightOffset directly, so the bar follows the finger. Releasing hands the
    // velocity to settleAppBar so the bar does not stay partly collapsed.
    val appBarDragModifier = Modifier.draggable(
        orientation = Orientation.Vertical,
        state = rememberDraggableState { delta ->
            scrollBehavior.state.heightOffset += delta
        },
        onDragStopped = { velocity ->
            settleAppBar(
                velocity,
                scrollBehavior.snapAnimationSpec,
                scrollBehavior.flingAnimationSpec,
                scrollBehavior.state,
            )
        }
    )
    Box(
        modifier = modifier
            .then(appBarDragModifier)
            .semantics(mergeDescendants = false) {  }
            .pointerInput(Unit) {}){
            // Keyed on scrollBehavior, so a new offset source is built only when a different
            // behavior is passed in.
            val scrolledOffset = remember(scrollBehavior) {ScrolledOffsetFromBehavior(scrollBehavior)}
            TopAppBarLayout(
                modifier = Modifier
                    .clipToBounds()
                    .let { clipped ->
                        scrollBehavior.state?.let { state ->
                            clipped.onSizeChanged { size ->
                                state.heightOffsetLimit = -(size.height.toFloat() - state.heightOffset)
                            }
                        } ?: clipped
                    },
                content = content,
                offset = scrolledOffset,
                verticalArrangement = verticalArrangement,
                titleAlignment = titleAlignment
            )
        }
}

@Composable
@ExperimentalMaterial3Api
internal fun TopAppBarLayout(
    content: @Composable () -> Unit,
    modifier:   Modifier,
    offset:     ScrolledOffset,
    verticalArrangement:Arrangement.Vertical,
    titleAlignment:TopAppBarTitleAlignment
) {
    Layout(content = {
        Box(
            Modifier.layoutId(CONTENT_ID)
        ) {
            content()
        }
    }, modifier = modifier) { measurables, constraints ->
        val maxHeight = constraints.maxHeight
        val maxWidth = constraints.maxWidth
        val contentPlaceable =
            measurables.fastFirst { it.layoutId == CONTENT_ID }.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = maxWidth
                )
            )
        val contentOffset = offset.offset()
        // A NaN offset counts as 0, so roundToInt is never called on NaN.
        val contentOffsetInt = if (contentOffset.isNaN()) 0 else contentOffset.roundToInt()
        // With bounded height the layout shrinks by the scrolled offset
        val layoutHeight = contentPlaceable.height.let {
            // Unbounded height keeps the full content height. Bounded height adds the usually
            // negative offset and floors it at 0, so 64 + (-20) gives 44.
            if (maxHeight == Constraints.Infinity) it else (it + contentOffsetInt).coerceAtLeast(0)
        }
        layout(
            maxWidth,
            layoutHeight
        ) {
            // Start pins the content to the top, so while collapsing the bottom is clipped by
            // clipToBounds.
            val contentY = if (titleAlignment == TopAppBarTitleAlignment.Start) {
                0
            } else {
                val positions = IntArray(1)
                with(verticalArrangement) {
                    // The single content height is arranged within the shrunk height. With Center,
                    // a layoutHeight of 44 and content of 64 give (44 - 64) / 2 = -10, so both
                    // edges are clipped evenly.
                    arrange(layoutHeight, intArrayOf(contentPlaceable.height), positions)
                }
                positions[0]
            }
            contentPlaceable.place(0, contentY)
        }
    }
}

@ExperimentalMaterial3Api
internal suspend fun settleAppBar(
    velocity: Float,
    animationSpec: AnimationSpec<Float>?,
    flingDecayAnimationSpec: DecayAnimationSpec<Float>?,
    state: TopAppBarState
): Velocity {
    // A bar that is under 1% collapsed or fully collapsed needs no settling, so no velocity is
    // consumed.
    if (state.collapsedFraction < 0.01f || state.collapsedFraction == 1f) {
        return Velocity.Zero
    }
    var remainingVelocity = velocity
    // The fling runs only for speeds above 1, decaying from 0 and applying each step's change to
    // heightOffset.
    if (flingDecayAnimationSpec != null && abs(velocity) > 1f) {
        var lastValue = 0f
        AnimationState(
            initialValue = 0f,
            initialVelocity = velocity,
        )
            .animateDecay(flingDecayAnimationSpec) {
                val delta = value - lastValue
                val initialHeightOffset = state.heightOffset
                state.heightOffset = initialHeightOffset + delta
                val consumed = abs(initialHeightOffset - state.heightOffset)
                lastValue = value
                remainingVelocity = this.velocity
                // The state clamps heightOffset at its bounds. When it takes more than 0.5 px less
                // than the step's delta, the bar has hit a limit and the fling stops.
                if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
            }
    }
    // Snapping happens only when the bar rests strictly between expanded (0) and the limit. Under
    // half collapsed it snaps open; otherwise it snaps fully collapsed.
    if (animationSpec != null && state.heightOffset < 0 && state.heightOffset > state.heightOffsetLimit) {
        AnimationState(initialValue = state.heightOffset).animateTo(
            if (state.collapsedFraction < 0.5f) 0f else state.heightOffsetLimit,
            animationSpec = animationSpec
        ) { state.heightOffset = value }
    }
    // The velocity left when the fling ended is reported on the y axis, or the original velocity
    // if no fling ran.
    return Velocity(0f, remainingVelocity)
}

@ExperimentalMaterial3Api
suspend fun expandAppBar(behavior: TopAppBarScrollBehavior) {
    val snapAnimationSpec = behavior.snapAnimationSpec
    if (snapAnimationSpec != null &&
        behavior.state.heightOffset != 0f) {
        AnimationState(
            initialValue = behavior.state.heightOffset
        ).animateTo(
            targetValue = 0f,
            animationSpec = snapAnimationSpec,
            block = { behavior.state.heightOffset = value }
        )
    }
    return
}

/**
 * Tags the wrapper Box so the measure block can find the content among the measurables.
 */
private const val CONTENT_ID = "content"
