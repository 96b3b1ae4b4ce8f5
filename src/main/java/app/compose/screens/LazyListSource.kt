/*
 * Returns a value read fresh from a LazyListState on each invoke, with kind choosing which one: a
 * scroll state (0, 1), the visible item infos (2, 4) or the indices of fully visible items (6).
 * Every call rereads the state, so the result matches the layout at that moment.
 */
package app.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import com.work.app.uiCoreCompose.utils.toScrollState

class LazyListSource(
    val listState: LazyListState,
    val kind: Int,
) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> listState.toScrollState()
            1 -> listState.toScrollState()
            2 -> listState.layoutInfo.visibleItemsInfo
            3 -> listState.h.a()
            4 -> listState.layoutInfo.visibleItemsInfo
            5 -> listState.h.a()
            // Indices of the items that are fully inside the viewport.
            6 -> {
                val lazyListLayoutInfo = listState.layoutInfo
                val visibleItems = lazyListLayoutInfo.visibleItemsInfo
                // An empty layout yields an empty list, which also keeps last() from throwing.
                if (visibleItems.isEmpty()) emptyList<Int>()
                else {
                    val deferredObject = visibleItems.toMutableList()
                    val lazyListItemInfo = deferredObject.last()
                    val viewportEnd = lazyListLayoutInfo.j() + lazyListLayoutInfo.g()
                    // Only the edge items can be clipped. For example, a last item at offset 900
                    // with size 200 ends at 1100, past a viewportEnd of 1000, so it is dropped.
                    if (lazyListItemInfo.offset + lazyListItemInfo.size > viewportEnd && deferredObject.isNotEmpty()) {
                        deferredObject.removeAt(deferredObject.lastIndex)
                    }
                    val lazyListItemInfo2 = deferredObject.firstOrNull()
                    // The start check runs after the end check, so a single item larger than the
                    // viewport can leave the result empty.
                    if (lazyListItemInfo2 != null && lazyListItemInfo2.offset < lazyListLayoutInfo.j()) {
                        deferredObject.removeFirst()
                    }
                    deferredObject.map { it.index }
                }
            }

            7 -> listState.h.a()
            8 -> listState.h()
            else -> listState.h()
        }
    }
}
