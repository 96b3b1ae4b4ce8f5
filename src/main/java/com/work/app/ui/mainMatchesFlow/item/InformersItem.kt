/*
 * Shows informer entries in a horizontal LazyRow and reports each finished scroll to the callback.
 * One LazyListState is shared by the row and a LaunchedEffect. When scrolling starts, the effect
 * records the first visible index and offset. Once scrolling stops, it compares them with the new
 * position to pick NEXT or BACK, then sends the ids of the visible entries to onInformersScrolled.
 * Each cell is drawn by InformersItemContent.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.report.event.informers.InformerScrollingEvent
import com.work.app.ui.mainMatchesFlow.event.InformerEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

internal class InformersItem(val items: ArrayList<InformerItem>) : FlexibleComposeItem {

    /**
     * Returned as itemId, so every InformersItem instance has the same id.
     */
    private val className: String = InformersItem::class.java.name

    // isEnabled is the list's sticky-header flag.
    override fun isEnabled(): Boolean = false

    override fun getIndex(): Int = InformersItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    override val itemId: Any get() = className

    @OptIn(FlowPreview::class)
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val listState = rememberLazyListState()
        // Keyed on the remembered listState, so the collector starts once rather than on every
        // recomposition.
        LaunchedEffect(key1 = listState) {
            var isScrolling = listState.isScrollInProgress
            var prevFirstVisibleItemOffset = listState.firstVisibleItemScrollOffset
            var prevFirstVisibleItemIndex = listState.firstVisibleItemIndex
            // snapshotFlow emits the current value first and then only changes. debounce passes a
            // start at once but holds a stop for 300 ms and drops it if scrolling resumes, so
            // short pauses stay within one scroll.
            snapshotFlow {
                listState.isScrollInProgress
            }.debounce { if (it) 0L else 300L }.collect {
                if (it) {
                    isScrolling = true
                    prevFirstVisibleItemOffset = listState.firstVisibleItemScrollOffset
                    prevFirstVisibleItemIndex = listState.firstVisibleItemIndex
                } else if (isScrolling) {
                    isScrolling = false
                    // Example: a start at index 2, offset 40, that ends at index 2, offset 90,
                    // gives NEXT. Ending at index 1, or unchanged at index 2, offset 40, gives
                    // BACK.
                    val action = if (prevFirstVisibleItemIndex < listState.firstVisibleItemIndex) {
                        InformerScrollingEvent.Action.NEXT
                    } else if (prevFirstVisibleItemIndex == listState.firstVisibleItemIndex && prevFirstVisibleItemOffset < listState.firstVisibleItemScrollOffset) {
                        InformerScrollingEvent.Action.NEXT
                    } else {
                        InformerScrollingEvent.Action.BACK
                    }

                    val ids = arrayListOf<String>()
                    listState.layoutInfo.visibleItemsInfo.forEach {
                        // getOrNull skips visible indices past the end of items, and null ids are
                        // left out.
                        val id = items.getOrNull(it.index)?.informer?.id
                        if (id != null)
                            ids.add(id)
                    }


                    // Callbacks that do not implement InformerEvents get no report.
                    if (callback is InformerEvents)
                        callback.onInformersScrolled(ids, action)
                }
            }


        }

        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val list = items.toPositionedItems()
            list.forEach { entry ->
                item {
                    InformersItemContent(entry.item.item, list, callback)(this)
                }
            }
        }
    }
}
