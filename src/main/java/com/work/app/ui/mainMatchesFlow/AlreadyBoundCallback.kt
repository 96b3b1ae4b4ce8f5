/*
 * Handles a coupon-item action by asking the contract to proceed with a stake and then
 * broadcasting a global ordinar show or hide event that matches the result. A Show result also
 * scrolls the list to any pending selected index and clears that index once the scroll ends. The
 * result is always returned unchanged to the caller.
 */
package com.work.app.ui.mainMatchesFlow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.work.app.model.CouponItemState
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesContract
import com.work.app.uiCoreCompose.viewModel.ProceedStakeContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AlreadyBoundCallback(
    private val contract: MainMatchesContract,
    private val scope: CoroutineScope,
    private val selectedIndex: MutableState<Int?>,
    private val listState: LazyListState
) : Function1<CouponItemState, ProceedStakeResult> {
    override fun invoke(couponItemState: CouponItemState): ProceedStakeResult {
        // The contract must also implement ProceedStakeContract, or this cast throws
        // ClassCastException.
        val result = (contract as ProceedStakeContract).proceedStake(couponItemState = couponItemState)
        if (result is ProceedStakeResult.Hide) {
            GlobalEventsHolder.sendShowHideOrdinarEvent(
                ShowHideOrdinarEvent.HideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
            )
        } else if (result is ProceedStakeResult.Show) {
            val ordinarItem = result.ordinarItem
            val ordinarAnalyticsBundle = result.ordinarAnalyticsBundle
            GlobalEventsHolder.sendShowHideOrdinarEvent(
                ShowHideOrdinarEvent.ShowOrdinar(ordinarItem, null, ordinarAnalyticsBundle, null)
            )
            val value = this.selectedIndex.value
            if (value != null) {
                // The index is read once here, so the scroll uses the value seen at this call even
                // if the state changes later.
                val intValue = value
                val job = this.scope.launch {
                    listState.animateScrollToItem(intValue)
                }
                // Clear the pending index once scrolling has finished
                job.invokeOnCompletion {
                    // invokeOnCompletion also fires on cancellation, so the index is cleared even
                    // when the scroll is interrupted.
                    selectedIndex.value = null
                }
            }
        } else if (result !is ProceedStakeResult.Nothing) {
            // Any result type other than Hide, Show or Nothing throws here.
            throw NoWhenBranchMatchedException()
        }
        return result
    }
}
