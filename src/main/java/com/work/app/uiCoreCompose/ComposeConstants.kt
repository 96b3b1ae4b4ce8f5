/*
 * Shared enter and exit transitions, each running 220 ms. Every one changes only the height. Its
 * size lambda keeps the full width and sets the height to zero, so content unrolls vertically from
 * a top, center or bottom anchor. Only the top pair also fades.
 */
package com.work.app.uiCoreCompose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

object ComposeConstants {
    /**
     * Fade and expansion run in parallel over the same 220 ms. A 300x120 px child starts clipped
     * to 300x0 at the top center.
     */
    val enterTop: EnterTransition = fadeIn(
        animationSpec = tween(durationMillis = 220)
    ) + expandIn(
        animationSpec = tween(durationMillis = 220),
        expandFrom = Alignment.TopCenter,
        initialSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    /**
     * Mirror of enterTop: fades out while the height shrinks to zero toward the top center.
     */
    val exitTop: ExitTransition = fadeOut(
        animationSpec = tween(durationMillis = 220)
    ) + shrinkOut(
        animationSpec = tween(durationMillis = 220),
        shrinkTowards = Alignment.TopCenter,
        targetSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    /**
     * With no fade, content is revealed from a zero-height strip at the vertical middle, growing
     * both ways.
     */
    val enterCenter: EnterTransition = expandIn(
        animationSpec = tween(durationMillis = 220),
        expandFrom = Alignment.Center,
        initialSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val exitCenter: ExitTransition = shrinkOut(
        animationSpec = tween(durationMillis = 220),
        shrinkTowards = Alignment.Center,
        targetSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    /**
     * Grows from the bottom edge upward, without a fade.
     */
    val enterBottom: EnterTransition = expandIn(
        animationSpec = tween(durationMillis = 220),
        expandFrom = Alignment.BottomCenter,
        initialSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val exitBottom: ExitTransition = shrinkOut(
        animationSpec = tween(durationMillis = 220),
        shrinkTowards = Alignment.BottomCenter,
        targetSize = { fullSize -> IntSize(fullSize.width, 0) }
    )
}
