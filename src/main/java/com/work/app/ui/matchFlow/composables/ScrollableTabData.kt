package com.work.app.ui.matchFlow.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Slots of the scrollable tab row's subcomposition.
 */
internal enum class TabSlots {
    Tabs,
    Divider,
    Indicator,
}

/**
 * Scroll state of a scrollable tab row: remembers the last selected tab, so that the row scrolls
 * the selected tab to its centre once per selection change, not on every layout pass.
 */
internal class ScrollableTabData(
    val scrollState: ScrollState,
    val scope: CoroutineScope,
) {
    var lastSelectedIndex: Int? = null

    fun onLaidOut(density: Density, edgeOffset: Int, tabPositions: List<TabPosition>, selectedTab: Int) {
        if (lastSelectedIndex == selectedTab) return
        lastSelectedIndex = selectedTab
        val selected = tabPositions.getOrNull(selectedTab) ?: return
        with(density) {
            // The same centring as ScrollableTabMeasureBlock, clamped to the scrollable range.
            val last = tabPositions.last()
            val containerWidth = (last.left + last.width).roundToPx() + edgeOffset
            val scrollableArea = containerWidth - scrollState.maxValue
            val centerOfSelectedTab = selected.left.roundToPx() - (scrollableArea / 2 - selected.width.roundToPx() / 2)
            val scrollOffset = centerOfSelectedTab.coerceIn(0, (containerWidth - scrollableArea).coerceAtLeast(0))
            if (scrollState.value != scrollOffset) {
                scope.launch { scrollState.animateScrollTo(scrollOffset) }
            }
        }
    }
}
