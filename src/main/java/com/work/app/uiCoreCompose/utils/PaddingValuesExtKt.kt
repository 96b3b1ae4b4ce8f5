package com.work.app.uiCoreCompose.utils

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The animation counts as settled once it is within 0.1 dp of its target.
 */
val paddingAnimationSpec: SpringSpec<Dp> = spring(visibilityThreshold = 0.1.dp)


/**
 * Under Rtl, start and end are swapped. Resolved in the same direction, `start` always lands on
 * the physical left and `end` on the right.
 */
fun LayoutDirection.toPaddingValues(
    top: Dp = 0.dp,
    start: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp,
) = PaddingValues(
    top = top,
    start = when (this) {
        LayoutDirection.Ltr -> start
        LayoutDirection.Rtl -> end
    },
    end = when (this) {
        LayoutDirection.Ltr -> end
        LayoutDirection.Rtl -> start
    },
    bottom = bottom,
)

/**
 * The top padding that keeps a bottom sheet clear of the window's top inset (status bar and
 * cutout); an inset not measured yet gives none.
 */
fun Dp.toTopPadding(): Dp = coerceAtLeast(0.dp)
