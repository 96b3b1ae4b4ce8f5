/*
 * Builds a suspend block, the shape taken by LaunchedEffect or launch, that collects the
 * contract's couponTypeFlow. Each emission goes to a ScrollToCouponPageCollector built from the
 * three lists' states and index maps.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.foundation.lazy.LazyListState
import com.work.app.ui.basketFlow.BasketDialogContract
import kotlinx.coroutines.CoroutineScope

/**
 * collect suspends for as long as couponTypeFlow keeps emitting, so only cancelling the enclosing
 * coroutine ends this block.
 */
internal fun CouponTypeChangeEffect(
    contract: BasketDialogContract,
    systemListState: LazyListState,
    systemIndexMap: Map<String, Int>,
    expressListState: LazyListState,
    expressIndexMap: Map<String, Int>,
    ordinarListState: LazyListState,
    ordinarIndexMap: Map<String, Int>,
): suspend CoroutineScope.() -> Unit = {
    contract.couponTypeFlow
        .collect(
            collector = ScrollToCouponPageCollector(
                systemListState = systemListState,
                systemIndexMap = systemIndexMap,
                expressListState = expressListState,
                expressIndexMap = expressIndexMap,
                ordinarListState = ordinarListState,
                ordinarIndexMap = ordinarIndexMap,
            )
        )
}
