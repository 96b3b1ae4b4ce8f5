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
    val enterTop: EnterTransition = fadeIn(
        animationSpec = tween(durationMillis = 220)
    ) + expandIn(
        animationSpec = tween(durationMillis = 220),
        expandFrom = Alignment.Companion.f,
        initialSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val exitTop: ExitTransition = fadeOut(
        animationSpec = tween(durationMillis = 220)
    ) + shrinkOut(
        animationSpec = tween(durationMillis = 220),
        shrinkTowards = Alignment.Companion.f,
        targetSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val enterCenter: EnterTransition = expandIn(
        animationSpec = tween(durationMillis = 220),
        expandFrom = Alignment.Companion.c,
        initialSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val exitCenter: ExitTransition = shrinkOut(
        animationSpec = tween(durationMillis = 220),
        shrinkTowards = Alignment.Companion.c,
        targetSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val enterBottom: EnterTransition = expandIn(
        animationSpec = tween(durationMillis = 220),
        expandFrom = Alignment.Companion.i,
        initialSize = { fullSize -> IntSize(fullSize.width, 0) }
    )

    val exitBottom: ExitTransition = shrinkOut(
        animationSpec = tween(durationMillis = 220),
        shrinkTowards = Alignment.Companion.i,
        targetSize = { fullSize -> IntSize(fullSize.width, 0) }
    )
}
