/*
 * Measures and places a horizontally scrolling tab row as a subcompose measure policy. Tabs are
 * subcomposed first and all forced to the tallest tab's intrinsic height, and their widths plus
 * edge padding on both sides give the row width. During placement the tabs are laid left to right,
 * and each yields a TabPosition that the indicator slot receives. The shared tabData keeps the
 * last selected index, so a scroll toward centring the selected tab is launched in tabData's
 * coroutine scope only when the selection changes.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import kotlinx.coroutines.launch

internal class ScrollableTabMeasureBlock(
    val edgePadding: Dp,
    val tabContent: @Composable () -> Unit,
    val divider: @Composable () -> Unit,
    val tabData: ScrollableTabData,
    val selectedIndex: Int,
    val indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        with(scope) {
            val edgePaddingPx = edgePadding.roundToPx()
            val tabMeasurables = subcompose(TabSlots.Tabs, tabContent)
            // The row height is the tallest tab's intrinsic height, or 0 when there are no tabs.
            val tabRowHeight = tabMeasurables
                .maxOfOrNull { it.maxIntrinsicHeight(Constraints.Infinity) } ?: 0
            // Fixing both min and max height makes every tab exactly as tall as the tallest one.
            val tabConstraints =
                constraints.copy(
                    minHeight = tabRowHeight,
                    maxHeight = tabRowHeight
                )
            val tabPlaceables = ArrayList<Placeable>()
            val paddings = ArrayList<Dp>()
            tabMeasurables.forEach { tabMeasurable ->
                val tabPlaceable = tabMeasurable.measure(tabConstraints)

                // The smaller of the tab's intrinsic width at its measured height and its placed
                // width.
                val minWidth = minOf(
                    tabMeasurable.maxIntrinsicWidth(tabPlaceable.height),
                    tabPlaceable.width
                )
                // Removes 16dp per side, so a 100dp tab gives 68dp; tabs under 32dp give a
                // negative value.
                val minContentPadding = (minWidth.toDp() - 16.dp * 2)
                tabPlaceables.add(tabPlaceable)
                paddings.add(minContentPadding)
            }

            // With 52px edge padding and tabs of 100px and 120px, the row is 52*2 + 220 = 324px
            // wide.
            val tabRowWidth = edgePaddingPx * 2 + tabPlaceables.sumOf { it.width }
            val containerHeight = tabRowHeight

            return layout(tabRowWidth, containerHeight) {
                // Position the children.
                var left = edgePaddingPx
                val tabPositions = mutableListOf<TabPosition>()
                tabPlaceables.fastForEachIndexed { index, tabPlaceable ->
                    tabPlaceable.place(left, 0)
                    val tabPosition = TabPosition(
                        left = left.toDp(),
                        width = tabPlaceable.width.toDp(),
                        contentWidth = paddings.get(index)
                    )
                    tabPositions.add(tabPosition)
                    left += tabPlaceable.width
                }

                // Place dividers
                subcompose(TabSlots.Divider, divider).fastForEach {
                    // The divider is stretched to the full row width, keeps the parent's max
                    // height, and is set on the bottom edge.
                    val placeable = it.measure(
                        constraints.copy(
                            minWidth = tabRowWidth,
                            maxWidth = tabRowWidth,
                            minHeight = 0
                        )
                    )
                    placeable.place(0, containerHeight - placeable.height)
                }
                // Place indicator
                subcompose(TabSlots.Indicator) { indicator(tabPositions) }
                    .fastForEach {
                        // The indicator gets the whole row area and draws itself from the
                        // positions gathered above.
                        it.measure(Constraints.fixed(tabRowWidth, containerHeight)).also {
                            it.place(0, 0)
                        }
                    }

                // Runs only when the selection differs from the one seen in an earlier layout
                // pass, so relayouts with the same selection do not scroll again.
                if (tabData.lastSelectedIndex == null ||
                    tabData.lastSelectedIndex != selectedIndex
                ) {
                    tabData.lastSelectedIndex = selectedIndex
                    // An out-of-range index is still recorded but triggers no scroll.
                    tabPositions.getOrNull(selectedIndex)?.let {
                        // Scrolling to the center of the tabRow while
                        // checking the bounds
                        val last = tabPositions.last()
                        val totalTabWidth = last.left + last.width
                        // The right edge of the last tab plus the trailing edge padding, which
                        // equals tabRowWidth.
                        val containerWidth = totalTabWidth.roundToPx() + edgePaddingPx
                        // Content width minus the maximum scroll leaves the visible viewport
                        // width.
                        val scrollableArea = containerWidth - tabData.scrollState.maxValue
                        val selectedTab = it
                        // Puts the tab's centre at the viewport centre: viewport 300, tab left 400
                        // and width 100 give 400 - (150 - 50) = 300.
                        val centerOfSelectedTab =
                            selectedTab.left.roundToPx() - (scrollableArea / 2 -
                                    selectedTab.width.roundToPx() / 2)
                        // Clamped between 0 and content minus viewport, which is the scroll
                        // state's maxValue.
                        val scrollOffset =
                            centerOfSelectedTab.coerceIn(
                                0,
                                (containerWidth - scrollableArea).coerceAtLeast(0)
                            )
                        // Skips the animation when the row already sits at the target offset.
                        if (tabData.scrollState.value != scrollOffset) {
                            tabData.scope.launch {
                                tabData.scrollState.animateScrollTo(scrollOffset)
                            }
                        }
                    }
                }

            }
        }
    }

}
