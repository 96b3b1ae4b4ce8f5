/*
 * Turns a toolbar effect into the matching scroll-state animation, expanding or shrinking the
 * toolbar with a 250 ms tween in both directions.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.animation.core.tween
import com.work.app.ui.matchFlow.composables.ToolbarEffect
import com.work.app.ui.matchFlow.composables.ToolbarScrollState

/**
 * Обрабатывает эффект тулбара.
 */
suspend fun ToolbarEffect.handleToolbarEffect(scrollState: ToolbarScrollState) {
    when (this) {
        ToolbarEffect.Expand -> scrollState.expand(tween(250))
        ToolbarEffect.Shrink -> scrollState.shrink(tween(250))
    }
}
