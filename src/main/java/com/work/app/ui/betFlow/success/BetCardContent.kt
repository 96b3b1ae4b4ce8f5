/*
 * Lays out a placed bet's card as a full-width column: the caller-supplied content comes first,
 * then the event name and coefficient, then the stake and payout block. All of the data comes from
 * ContentUiState, and this function only arranges it.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.api.model.BetResult
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetAmountAndPayout
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CenterComponent
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.topPadding

@Composable
fun BoxScope.BetCardContent(
    uiState: ContentUiState,
    content: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        content()

        // The result is fixed at BetResult.NOT_CALCULATED, so the centre block always shows an
        // unsettled bet, whatever uiState holds.
        CenterComponent(
            Modifier,
            uiState.bet.eventName.unwrapCompose(),
            uiState.bet.coefficient.unwrapCompose(),
            BetResult.NOT_CALCULATED
        )

        // Only start, top and end padding are set. The bottom padding stays at zero, so the
        // column's wrapped height ends at the payout block.
        BetAmountAndPayout(
            Modifier,
            PaddingValues(start = horizontalPadding, top = topPadding, end = horizontalPadding),
            uiState.placedBetUIBundle
        )
    }
}
