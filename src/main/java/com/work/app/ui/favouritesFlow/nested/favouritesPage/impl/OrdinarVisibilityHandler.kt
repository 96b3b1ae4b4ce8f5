/*
 * Acts as the stake callback for the favourites list. It forwards each coupon item to the view
 * model's proceedStake and broadcasts the outcome through GlobalEventsHolder. A Hide result sends
 * a hide event that covers both UI and data. A Show result sends a show event, then scrolls the
 * list to the shown ordinar in the given scope, and the item state is cleared when that scroll job
 * ends. Any other result is returned without sending events.
 */
package com.work.app.ui.favouritesFlow.nested.favouritesPage.impl

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.work.app.model.CouponItemState
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrdinarVisibilityHandler(
    private val viewModel: FavouritesPageViewModel,
    private val scope: CoroutineScope,
    private val onShowComplete: () -> Unit,
    private val listState: LazyListState,
    private val density: Density,
    private val expandedState: MutableState<CouponTitle?>,
    private val itemState: MutableState<FavouritesItemState?>,
) : (CouponItemState) -> ProceedStakeResult {

    override fun invoke(itemState: CouponItemState): ProceedStakeResult {
        val result = viewModel.proceedStake(itemState)
        if (result is ProceedStakeResult.Hide) {
            GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.HideOrdinar(
                strategy = HideOrdinarStrategy.UI_AND_DATA,
            ))
        } else if (result is ProceedStakeResult.Show) {
            GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.ShowOrdinar(
                result.ordinarItem,
                null,
                result.ordinarAnalyticsBundle,
                null,
            ))
            // Inside launch, this is the coroutine scope, so the handler's fields are reached with
            // the qualified this.
            val job = scope.launch {
                scrollToShownOrdinar(
                    onShowComplete = this@OrdinarVisibilityHandler.onShowComplete,
                    listState = this@OrdinarVisibilityHandler.listState,
                    density = this@OrdinarVisibilityHandler.density,
                    expandedState = this@OrdinarVisibilityHandler.expandedState,
                    itemState = this@OrdinarVisibilityHandler.itemState,
                )
            }
            // invokeOnCompletion runs on normal end, failure or cancellation, so the item state is
            // cleared in every case. Here this is the handler, so it targets the MutableState
            // property, not the shadowing parameter.
            job.invokeOnCompletion {
                this.itemState.value = null
            }
        }
        return result
    }

}
