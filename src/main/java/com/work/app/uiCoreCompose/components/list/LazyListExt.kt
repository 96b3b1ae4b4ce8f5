/*
 * Scrolls a LazyListState so one item sits at the viewport centre, either animated or instantly,
 * or so a selected item lands just below an enabled item above it. The centring functions measure
 * the item from visible layout info. When the item is off screen, they jump to it first, read the
 * layout again and then correct the position.
 */
package com.work.app.uiCoreCompose.components.list

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.work.app.model.logger
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import kotlinx.coroutines.delay

suspend fun LazyListState.animateScrollAndCentralizeItem(
    index: Int?
) {
    if (index == null) return
    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (itemInfo != null) {
        // With viewportEndOffset 1000, item offset 300 and size 200, childCenter is 400 and center
        // is 500, so the list scrolls by -100.
        val center = layoutInfo.viewportEndOffset / 2
        val childCenter = itemInfo.offset + itemInfo.size / 2
        animateScrollBy((childCenter - center).toFloat(), spring())
    } else {
        // item not visible: bring it into view first, then centre it
        val offset = -(layoutInfo.viewportEndOffset / 2)
        // The negative offset asks for the item about half a viewport from the start, so the
        // second measurement needs only a small correction.
        scrollToItem(index = index, scrollOffset = offset)
        val offsetInfo =
            this.layoutInfo.visibleItemsInfo.firstOrNull { item -> item.index == index }
                ?: return
        val center = this.layoutInfo.viewportEndOffset / 2
        val childCenter = offsetInfo.offset + offsetInfo.size / 2
        this.animateScrollBy((childCenter - center).toFloat(), spring())
    }
}

suspend fun LazyListState.scrollAndCentralizeItem(
    index: Int?
) {
    if (index == null) return
    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (itemInfo != null) {
        val center = layoutInfo.viewportEndOffset / 2
        val childCenter = itemInfo.offset + itemInfo.size / 2
        // This is the same arithmetic as the animated version, but scrollBy moves in one step.
        scrollBy((childCenter - center).toFloat())
    } else {
        // item not visible: bring it into view first, then centre it
        val offset = -(layoutInfo.viewportEndOffset / 2)
        scrollToItem(index = index, scrollOffset = offset)
        val offsetInfo =
            this.layoutInfo.visibleItemsInfo.firstOrNull { item -> item.index == index }
                ?: return
        val center = this.layoutInfo.viewportEndOffset / 2
        val childCenter = offsetInfo.offset + offsetInfo.size / 2
        this.scrollBy((childCenter - center).toFloat())
    }
}

suspend fun LazyListState.scrollToSelectedItem(
    density: Density,
    flatList: List<FlexibleComposeItem>,
    targetIndex: Int?
) {
    if (targetIndex == null) return
    val visibleItems = layoutInfo.visibleItemsInfo
    val targetInfo = visibleItems.firstOrNull { it.index == targetIndex } ?: return
    val itemIndex = visibleItems.indexOf(targetInfo).takeIf { it != -1 } ?: return
    // The loop walks visible entries from the target back to the first one, checking the target
    // itself first. The first entry whose flatList item isEnabled() gives its size as the offset,
    // otherwise the offset is 0.
    val stickyHeaderOffset = run {
        var offsetOfStickHeader = 0
        for (i in itemIndex downTo 0) {
            val recyclerPosition = visibleItems.getOrNull(i)?.index ?: continue
            flatList.getOrNull(recyclerPosition)?.takeIf { it.isEnabled() }?.let {
                offsetOfStickHeader = visibleItems[i].size
                logger.log("Found sticky header: $it, offset is $offsetOfStickHeader")
                return@run offsetOfStickHeader
            }
        }
        offsetOfStickHeader
    }

    delay(250)
    // The target lands that offset plus 2 dp below the list start.
    animateScrollToItem(targetIndex, -stickyHeaderOffset + density.run { 2.dp.roundToPx() })
}
