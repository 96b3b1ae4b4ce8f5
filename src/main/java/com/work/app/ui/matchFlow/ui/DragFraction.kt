package com.work.app.ui.matchFlow.ui

import com.work.app.ui.matchFlow.other.HeaderTabConfig
import kotlin.math.abs

/**
 * Calculates drag fraction for header tab configuration.
 * Returns normalized offset fraction (0.0..1.0). Pure function.
 */
fun calculateDragFraction(
    visibleConfig: HeaderTabConfig,
    dragOffset: Float,
    maxOffset: Float
): Float {
    // Only Info tracks the drag; every other config always reports 1.
    return when (visibleConfig) {
        HeaderTabConfig.Info -> {
            // The sign is dropped: -150 / 300 gives 0.5, and -600 / 300 clamps to 1.
            abs(dragOffset / maxOffset).coerceIn(0f, 1f).let {
                // 0 / 0 gives NaN, which coerceIn passes through unchanged, so it is mapped to 0.
                if (it.isNaN()) 0f else it
            }
        }
        else -> 1f
    }
}
