/*
 * Runs a stake action for a coupon item and reacts to its result. The view model decides the
 * outcome through proceedStake. A Hide result broadcasts an event that hides the ordinar coupon in
 * both UI and data. A Show result broadcasts the coupon to open, then launches a scroll in the
 * given scope that uses the two shared MutableStates. The caller must fill positionForOpenedItem
 * before invoking, because the scroll reads it and the completion handler clears it.
 */
package com.work.app.ui.liveFlow.nested.liveMatchesPage.component

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.work.app.model.CouponItemState
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponStakeHandler(
    private val viewModel: LivePageViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val density: Density,
    private val heightForClosedItem: MutableState<Int>,
    private val positionForOpenedItem: MutableState<Int>,
) : (CouponItemState) -> ProceedStakeResult {

    override fun invoke(couponItemState: CouponItemState): ProceedStakeResult {
        val result = viewModel.proceedStake(couponItemState)

        when (result) {
            is ProceedStakeResult.Hide -> {
                GlobalEventsHolder.sendShowHideOrdinarEvent(
                    ShowHideOrdinarEvent.HideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
                )
            }
            is ProceedStakeResult.Show -> {
                GlobalEventsHolder.sendShowHideOrdinarEvent(
                    ShowHideOrdinarEvent.ShowOrdinar(
                        result.ordinarItem,
                        null,
                        result.ordinarAnalyticsBundle,
                        null,
                    )
                )
                // Keep the item with the opened coupon in view
                val job = scope.launch {
                    // heightForClosedItem holds dp and is converted to pixels, while
                    // positionForOpenedItem is subtracted from as pixels. For example, a position
                    // of 600 and a height of 100dp at density 2 (200px) scroll the list by 400px.
                    val closedItemHeight = with(density) { heightForClosedItem.value.dp.toPx() }
                    listState.animateScrollBy(positionForOpenedItem.value - closedItemHeight)
                }

                job.invokeOnCompletion {
                    // The completion handler runs whether the animation finishes, is cancelled or
                    // fails, so the shared position is reset to 0 in every case.
                    positionForOpenedItem.value = 0
                }
            }
            is ProceedStakeResult.Nothing -> {}
        }
        // The result is returned unchanged, so the caller can also react to Hide, Show or Nothing.
        return result
    }
}
