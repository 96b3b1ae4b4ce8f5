/*
 * Chooses which stakes layout a top-match card shows, from a type passed at call time. The
 * constructor fixes the stakes, their count, the coupon and match event handlers, the selection
 * callback and the top-match model. invoke, called with an AnimatedContentScope receiver, routes
 * these to a stakes column, a header or a count button.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.StakeModel
import com.work.app.model.TopMatchUIModel
import com.work.app.model.hasDraw
import com.work.app.ui.common.CountButton
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback

internal class TopMatchStakesContent(
    private val stakesCount: Int,
    private val couponEvents: CouponEvents,
    private val stakes: List<StakeModel>,
    private val stakeSelectedCallback: StakeSelectedCallback,
    private val topMatchUIModel: TopMatchUIModel,
    private val matchEvents: MatchEvents,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        type: TopMatchStakesType
    ) {
        when (type) {
            TopMatchStakesType.Columns -> {
                stakesColumn(
                    stakesCount = stakesCount,
                    modifier = Modifier
                        .fillMaxSize(),
                    couponEvents = couponEvents,
                    stakeSelectedCallback = stakeSelectedCallback,
                    stakes = stakes
                )
            }
            // The header's combined flag comes from whether the match's sport has a draw.
            TopMatchStakesType.Header -> {
                stakesHeader(
                    combined = topMatchUIModel.match.sport.hasDraw,
                    couponEvents = couponEvents,
                    stakeSelectedCallback = stakeSelectedCallback,
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
            // The button shows allStakesCount from the model, not the constructor's stakesCount,
            // which only the column layout receives.
            TopMatchStakesType.Buttons -> {
                CountButton(
                    count = topMatchUIModel.allStakesCount,
                    modifier = Modifier
                        .fillMaxSize(),
                    match = topMatchUIModel.match,
                    matchEvents = matchEvents
                )
            }
        }
    }
}
