package com.work.app.ui.matchFlow.ui

import androidx.compose.runtime.MutableIntState
import com.work.app.ui.matchFlow.composables.ToolbarScrollState

/**
 * Switches the info-top-bar tab.
 * Sets selected tab and snaps the toolbar offset back by maxOffset.
 * Side effects: modifies visibleTabState and toolbarScrollState.offsetAnimatable.
 */
suspend fun animateInfoTopBarTab(
    targetTab: Int,
    toolbarScrollState: ToolbarScrollState,
    maxOffset: Int,
    visibleTabState: MutableIntState,
) {
    // The tab switches first. The snap below then moves the offset without animating.
    visibleTabState.intValue = targetTab
    // This shifts relative to the current value: an offset of 0 with maxOffset 200 becomes -200.
    toolbarScrollState.offsetAnimatable.snapTo(
        targetValue = toolbarScrollState.offsetAnimatable.value - maxOffset.toFloat()
    )
}
