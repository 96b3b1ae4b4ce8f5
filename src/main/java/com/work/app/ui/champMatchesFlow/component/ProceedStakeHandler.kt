/*
 * Turns a tap on a coupon item into a stake decision from the view model, then carries out that
 * decision's UI side effects. A Show result broadcasts a show-ordinar event and scrolls the list
 * back to the remembered item. A Hide result dismisses the ordinar in both UI and data, and
 * Nothing leaves everything as is. The result is then returned unchanged. Because the class
 * implements the function type, it can be passed anywhere a (CouponItemState) ->
 * ProceedStakeResult lambda is expected.
 */
package com.work.app.ui.champMatchesFlow.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import com.work.app.model.CouponItemState
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.navigation.events.hideOrdinar
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.champMatchesFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.list.scrollToSelectedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProceedStakeHandler(
    private val viewModel: ChampMatchesViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val density: Density,
    private val pendingState: State<ContentUiState>,
    private val lastState: MutableState<Int?>
) : (CouponItemState) -> ProceedStakeResult {

    /**
     * The view model decides the outcome and this method only performs side effects, so a caller
     * can still branch on the returned result.
     */
    override fun invoke(itemState: CouponItemState): ProceedStakeResult {
        val result = viewModel.proceedStake(itemState)
        when (result) {
            is ProceedStakeResult.Show -> {
                val ordinarItem = result.ordinarItem
                val bundle = result.ordinarAnalyticsBundle
                GlobalEventsHolder.sendShowHideOrdinarEvent(
                    ShowHideOrdinarEvent.ShowOrdinar(
                        ordinarItem,
                        null,
                        bundle,
                        null
                    )
                )
                // The list and the target index are read when the coroutine runs, not at the
                // moment of the tap.
                scope.launch {
                    listState.scrollToSelectedItem(
                        density,
                        pendingState.value.contentItems,
                        lastState.value
                    )
                }.invokeOnCompletion {
                    // This also runs when the scroll job fails or is cancelled, so a stale index
                    // is never reused by the next Show.
                    lastState.value = null
                }
            }
            is ProceedStakeResult.Hide -> {
                hideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
            }
            is ProceedStakeResult.Nothing -> {
                // Do nothing
            }
        }
        return result
    }
}
