/*
 * Acts as a function from a coupon item state to a stake result. It asks MatchesViewModel to
 * proceed with the stake, then turns the result into an ordinar show or hide event sent through
 * GlobalEventsHolder. For a Show result it also launches a coroutine built by matchItemContract
 * from the captured list state, density, content state and visibility holder.
 */
package com.work.app.ui.matchesFlow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.work.app.model.CouponItemState
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.ProceedStakeResult
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import com.work.app.ui.matchesFlow.model.ContentUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProceedStakeHandler(
    private val viewModel: MatchesViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val density: Density,
    private val uiState: ContentUiState,
    private val visibilityState: MutableState<MatchItemVisibility>
):(CouponItemState) ->  ProceedStakeResult  {

    override fun invoke(couponItemState: CouponItemState) : ProceedStakeResult {

            val result = viewModel.proceedStake(couponItemState)
            when (result) {
                is ProceedStakeResult.Hide -> {
                    // Hide uses the UI_AND_DATA strategy, and no list coroutine is started in this
                    // branch.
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
                    // invokeOnCompletion fires whether the block ends normally, fails or is
                    // cancelled, so visibility is set back to Visible in each case.
                    scope.launch(
                        block = matchItemContract(listState, density, uiState, visibilityState)
                    ).invokeOnCompletion {
                        visibilityState.value = MatchItemVisibility.Visible
                    }
                }

                else -> {}
            }
            // Every result, including kinds that sent no event, goes back to the caller unchanged.
            return result

    }


}
