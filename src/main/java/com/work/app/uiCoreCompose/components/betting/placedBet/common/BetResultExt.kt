/*
 * Maps each BetResult to a background colour. Both won variants use colorWon and both lose
 * variants use colorLose, while SOLD and REFUND share colorRefund.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.work.api.model.BetResult
import com.work.app.uiCoreCompose.theme.colors.colorLose
import com.work.app.uiCoreCompose.theme.colors.colorRefund
import com.work.app.uiCoreCompose.theme.colors.colorWon
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Composable only because the unsettled branch reads AppTheme. The when has no else, so adding a
 * BetResult value stops compilation here.
 */
@Composable
fun BetResult.resultColor(): Color {
    return when (this) {
        BetResult.WON,
        BetResult.WON_WITH_REFUND -> colorWon

        BetResult.LOSE,
        BetResult.LOSE_WITH_REFUND -> colorLose

        BetResult.SOLD,
        BetResult.REFUND -> colorRefund

        BetResult.UNKNOWN,
        BetResult.NOT_CALCULATED -> AppTheme.appColorScheme.background
    }
}
