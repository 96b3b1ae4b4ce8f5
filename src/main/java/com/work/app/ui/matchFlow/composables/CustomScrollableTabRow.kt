/*
 * Lays out a horizontally scrollable row of tabs, a divider and an indicator in a
 * SubcomposeLayout, measuring each tab at its natural width. scrollableTabRow only creates the
 * scroll state and delegates to ScrollableTabRowWithSubcomposeImpl. While placing the tabs, that
 * layout records each tab's left edge and width as a TabPosition. It then hands the list to the
 * indicator slot and to ScrollableTabData.onLaidOut, together with the padding and the selected
 * index. tabIndicatorOffset turns one TabPosition into an animated indicator modifier.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun scrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    edgePadding: Dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    val scrollState = rememberScrollState()
    ScrollableTabRowWithSubcomposeImpl(
        selectedTabIndex = selectedTabIndex,
        indicator = indicator,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        divider = divider,
        tabs = tabs,
        scrollState = scrollState,
    )
}

@Composable
internal fun ScrollableTabRowWithSubcomposeImpl(
    selectedTabIndex: Int,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color,
    edgePadding: Dp,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
    scrollState: ScrollState,
) {
    Surface(
        color = containerColor,
        contentColor = contentColor,
        modifier = modifier,
    ) {
        val coroutineScope: CoroutineScope = rememberCoroutineScope()
        // Rebuilt only when the scroll state or the coroutine scope changes.
        val scrollableTabData =
            remember<ScrollableTabData>(scrollState, coroutineScope) {
                ScrollableTabData(scrollState, coroutineScope)
            }
        // horizontalScroll measures its content with unbounded max width, so the tabs together may
        // be wider than the visible row.
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
        ) { constraints: Constraints ->
            val padding = edgePadding.roundToPx()
            // Dropping minWidth keeps each tab at its natural width instead of stretching it to
            // the incoming minimum.
            val tabConstraints = constraints.copy(minWidth = 0)
            val tabPlaceables = subcompose("tabs", tabs).map { it.measure(tabConstraints) }
            // Example: tabs 100, 120 and 80 px wide with 16 px padding give a width of 332 px.
            // With no tabs the row is two paddings wide and 0 high.
            val layoutWidth = tabPlaceables.sumOf { it.width } + padding * 2
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
            layout(layoutWidth, layoutHeight) {
                // Tabs are placed side by side after the edge padding; their positions feed the indicator.
                val tabPositions = ArrayList<TabPosition>()
                // Tabs start after the left padding, so the example places them at x = 16, 116 and
                // 236.
                var left = padding
                tabPlaceables.forEach { placeable ->
                    placeable.placeRelative(left, 0)
                    tabPositions.add(TabPosition(left.toDp(), placeable.width.toDp(), placeable.width.toDp()))
                    left += placeable.width
                }
                // The divider gets exactly the row width and is placed with its bottom on the
                // row's bottom edge.
                subcompose("divider", divider).forEach { measurable ->
                    val placeable =
                        measurable.measure(
                            constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth),
                        )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }
                // Subcomposed only after the positions exist. It is measured to fill the whole
                // row, so it can place itself, for example with tabIndicatorOffset.
                subcompose("indicator") { indicator(tabPositions) }.forEach { measurable ->
                    measurable.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }
                // Runs on each placement pass, after every tab is placed, with the padding in
                // pixels.
                scrollableTabData.onLaidOut(this@SubcomposeLayout, padding, tabPositions, selectedTabIndex)
            }
        }
    }
}

/**
 * Declared on Modifier.Companion, so it starts a fresh chain. composed gives every use its own
 * animations, which move the width and the left edge toward the tab over 250 ms.
 */
internal fun Modifier.Companion.tabIndicatorOffset(selectedTab: TabPosition): Modifier =
    composed {
        val indicatorWidth by animateDpAsState(
            targetValue = selectedTab.width,
            animationSpec = tween(durationMillis = 250),
        )
        val indicatorOffset by animateDpAsState(
            targetValue = selectedTab.left,
            animationSpec = tween(durationMillis = 250),
        )
        // The left edge is read only inside the offset lambda, so its animation moves the
        // indicator during placement.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset { IntOffset(indicatorOffset.roundToPx(), 0) }
            .width(indicatorWidth)
    }
