/*
 * Keeps collapsedOffsetFraction in step with the toolbar drag. Three snapshot flows feed
 * calculateDragFraction, and FloatStateCollector writes each result into the float state. Snapshot
 * flows never complete, so this call suspends until its coroutine is cancelled.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import kotlinx.coroutines.flow.combine

/**
 * Collects drag offset fraction from toolbarScrollState and visibleConfig
 * into collapsedOffsetFraction.
 */
suspend fun collectDragOffset(
    visibleConfig: MutableState<HeaderTabConfig>,
    toolbarScrollState: ToolbarScrollState,
    collapsedOffsetFraction: MutableFloatState
) {
    // combine emits only after all three sources have produced a value, then recomputes whenever
    // any of them changes. For example, an Info config with offset -150 and maxOffset 300 gives
    // 0.5, and any other config gives 1.
    combine(
        snapshotFlow { visibleConfig.value },
        snapshotFlow { toolbarScrollState.offsetAnimatable.value },
        snapshotFlow { toolbarScrollState.maxOffset.floatValue }
    ) { config, dragOffset, maxOffset ->
        calculateDragFraction(config, dragOffset, maxOffset)
    }.collect(FloatStateCollector(collapsedOffsetFraction))
}
