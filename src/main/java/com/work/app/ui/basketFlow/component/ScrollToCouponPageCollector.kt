/*
 * Scrolls one of three lists to the item named by each emitted pair. The coupon type picks a list
 * state and index map pair, and the string is looked up in that map. A key missing from the map
 * makes emit return without scrolling.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.foundation.lazy.LazyListState
import com.work.app.model.CouponType
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToCouponPageCollector(
    private val systemListState: LazyListState,
    private val systemIndexMap: Map<String, Int>,
    private val expressListState: LazyListState,
    private val expressIndexMap: Map<String, Int>,
    private val ordinarListState: LazyListState,
    private val ordinarIndexMap: Map<String, Int>
): FlowCollector<Pair<CouponType, String>> {

    override suspend fun emit(value: Pair<CouponType, String>) {
        val listState: LazyListState
        val indexMap: Map<String, Int>
        // Both vals are assigned in every branch, so this when must cover every CouponType value
        // for the code to compile.
        when (value.first) {
            CouponType.SYSTEM -> {
                listState = systemListState
                indexMap = systemIndexMap
            }

            CouponType.EXPRESS -> {
                listState = expressListState
                indexMap = expressIndexMap
            }

            CouponType.ORDINAR -> {
                listState = ordinarListState
                indexMap = ordinarIndexMap
            }
        }
        // Example: for (EXPRESS, "a") with expressIndexMap holding "a" to 4, targetIndex is 4 and
        // the express list scrolls to item 4.
        val targetIndex: Int = indexMap[value.second] ?: return
        // animateScrollToItem suspends until the animation ends, and collection is sequential, so
        // the next pair waits for this scroll to finish.
        listState.animateScrollToItem(targetIndex, 0)
    }
}
