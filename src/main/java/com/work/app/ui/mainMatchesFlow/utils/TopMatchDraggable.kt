/*
 * Composable factory that creates a TopMatchDraggableState and keeps it across recompositions.
 */
package com.work.app.ui.mainMatchesFlow.utils

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity

@Composable
internal fun rememberTopMatchDraggableState(
    onToggleFavorite: () -> Boolean,
    overscrollEffect: OverscrollEffect?,
): TopMatchDraggableState {
    // This scope is cancelled when the call site leaves composition, and that also stops the
    // collector the state launches in init.
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Keyed by density alone, so the state is rebuilt, with the callback and overscroll effect
    // captured at that point, only when density changes.
    return remember(density) {
        TopMatchDraggableState(
            density = density,
            scope = scope,
            toggleFavoriteCallback = onToggleFavorite,
            overscrollEffect = overscrollEffect,
        )
    }
}
