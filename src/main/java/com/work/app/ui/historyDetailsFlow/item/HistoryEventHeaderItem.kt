/*
 * Builds the summary card at the top of a bet's history details for express and system bets: a
 * stake row, then for express only an optional bonus row and a coefficient row, then an outcome
 * row. HistoryEventHeaderItem.Content draws the rounded container and dispatches on the PlacedBet
 * subtype to ExpressBetSummary or SystemBetSummary. Each summary maps the bet's BetResult to a
 * string resource and colour pair and passes it, with the bundle, to ToPayRow. ToPayRow then
 * chooses between an amount, a clock icon or nothing. Any other PlacedBet subtype throws during
 * composition.
 */
package com.work.app.ui.historyDetailsFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.work.api.model.PlacedBet
import com.work.app.model.PlacedBetUIBundle
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.olimp.app.R
import com.work.api.model.BetResult
import com.work.app.model.uiValue
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.colors.colorRefund
import com.work.app.uiCoreCompose.theme.colors.colorWon
import com.work.app.uiCoreCompose.theme.colors.colorLose
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.iconPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.util.upperFirstChar

/**
 * A list item for the flexible list that holds the bet and its preformatted texts. It is neither
 * enabled nor selectable, so it carries no interaction of its own.
 */
data class HistoryEventHeaderItem(
    val placedBet: PlacedBet,
    val placedBetUIBundle: PlacedBetUIBundle,
) : FlexibleComposeItem {
    /**
     * The index is the hash of the class, not of the bet, so every HistoryEventHeaderItem instance
     * reports the same value.
     */
    override fun getIndex(): Int = this::class.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false
    /**
     * The id is the class's simple name, so two header items in one list would share one id.
     */
    override val itemId: Any = HistoryEventHeaderItem::class.java.simpleName

    @Composable
    override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        // The clip comes before the background, so the rectangular fill is cut to 16dp rounded
        // corners. The padding comes after the background, so it sits inside the coloured area.
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(
                    shape = RectangleShape,
                    color = AppTheme.appColorScheme.container,
                )
                .padding(
                    horizontal = contentHorizontalPadding,
                    vertical = contentVerticalPadding,
                ),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only Express and System are handled. Any other subtype raises
            // IllegalArgumentException while composing, not when the item is built.
            when (placedBet) {
                is PlacedBet.Express -> {
                    ExpressBetSummary(express = placedBet, bundle = placedBetUIBundle)
                }

                is PlacedBet.System -> {
                    SystemBetSummary(system = placedBet, bundle = placedBetUIBundle)
                }

                else -> throw IllegalArgumentException("Only Express and System bets supported")
            }
        }
    }
}

/**
 * The first element of pair is a string resource id for the label. The second is the colour used
 * only for the amount text. toPayVisible wins over shouldToPay. When both are false, nothing is
 * drawn, not even the divider.
 */
@Composable
fun ToPayRow(
    bundle: PlacedBetUIBundle,
    pair: Pair<Int, Color>,
) {
    if (bundle.toPayVisible) {
        AppDivider()

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(pair.first).upperFirstChar(),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Medium,
            )
            Text(
                text = bundle.toPayValueText,
                color = pair.second,
                style = display20Bold,
            )
        }
    } else if (bundle.shouldToPay) {
        // In this pending case the label is shown next to a clock icon and pair.second is unused.
        AppDivider()

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(pair.first).upperFirstChar(),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Medium,
            )
            Icon(
                painter = painterResource(R.drawable.ic_clock_2),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.appColorScheme.iconSecondary,
            )
        }
    }
}

/**
 * The rows are emitted straight into the caller's Column, so their spacing and centring come from
 * HistoryEventHeaderItem.Content.
 */
@Composable
fun ExpressBetSummary(
    express: PlacedBet.Express,
    bundle: PlacedBetUIBundle,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.bet),
            color = AppTheme.appColorScheme.textSecondary,
            style = body16Medium,
        )
        Text(
            text = bundle.amountValueText,
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Bold,
        )
    }
    // The bonus row appears only when both bonusCoefficient and its uiValue are non-null.
    express.bonusCoefficient?.uiValue?.let { bonusText ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.bonus),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Medium,
            )
            Text(
                text = bonusText,
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Bold,
            )
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The label is capped at 150dp and two lines, so the FlowRow's weight(1f) always gets the
        // rest of the width. The FlowRow then wraps the crossed-out and final coefficients onto a
        // new line when they do not fit side by side.
        Text(
            text = stringResource(R.string.final_coefficient),
            modifier = Modifier.sizeIn(maxWidth = 150.dp),
            color = AppTheme.appColorScheme.textSecondary,
            style = body16Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        FlowRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Center,
        ) {
            // The original coefficient is shown crossed out when a bonus changed it
            if (express.coefficient.value != express.coefficientWithBonus.value && express.bonusCoefficient != null) {
                Text(
                    text = express.coefficient.uiValue,
                    modifier = Modifier.wrapContentWidth(),
                    color = AppTheme.appColorScheme.textTertiary,
                    style = display20Medium,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                // The gift icon depends only on bonusCoefficient being non-null. It can therefore
                // appear even when the crossed-out original coefficient is hidden because the two
                // values are equal.
                if (express.bonusCoefficient != null) {
                    Icon(
                        painter = painterResource(R.drawable.ic_gift_2),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = iconPadding)
                            .size(16.dp),
                        tint = primary,
                    )
                }
                // The coefficient with the bonus applied is always shown, with or without a bonus.
                Text(
                    text = express.coefficientWithBonus.uiValue,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Bold,
                )
            }

        }
    }
    // This when has no else branch, so a new BetResult constant stops compilation until it is
    // mapped here. For example, WON gives the your_winning label with the amount in colorWon. LOSE
    // keeps textPrimary, while LOSE_WITH_REFUND uses colorLose.
    val pair = when (express.betResult) {
        BetResult.UNKNOWN,
        BetResult.NOT_CALCULATED -> Pair(R.string.possible_winnings, AppTheme.appColorScheme.textPrimary)
        BetResult.WON -> Pair(R.string.your_winning, colorWon)
        BetResult.WON_WITH_REFUND -> Pair(R.string.history_status_won_with_refund, colorWon)
        BetResult.LOSE -> Pair(R.string.loss, AppTheme.appColorScheme.textPrimary)
        BetResult.LOSE_WITH_REFUND -> Pair(R.string.history_status_lose_with_refund, colorLose)
        BetResult.SOLD -> Pair(R.string.history_bet_result_sold, colorRefund)
        BetResult.REFUND -> Pair(R.string.history_bet_result_refund_2, colorRefund)
    }
    ToPayRow(
        bundle = bundle,
        pair = pair,
    )
}

/**
 * Shows the same stake and outcome rows as ExpressBetSummary but has no bonus or coefficient rows.
 */
@Composable
fun SystemBetSummary(
    system: PlacedBet.System,
    bundle: PlacedBetUIBundle,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.bet),
            color = AppTheme.appColorScheme.textSecondary,
            style = body16Medium,
        )
        Text(
            text = bundle.amountValueText,
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Bold,
        )
    }
    // This matches the express mapping except for unsettled bets. UNKNOWN and NOT_CALCULATED show
    // max_winning here instead of possible_winnings.
    val pair = when (system.betResult) {
        BetResult.UNKNOWN,
        BetResult.NOT_CALCULATED -> Pair(R.string.max_winning, AppTheme.appColorScheme.textPrimary)
        BetResult.WON -> Pair(R.string.your_winning, colorWon)
        BetResult.WON_WITH_REFUND -> Pair(R.string.history_status_won_with_refund, colorWon)
        BetResult.LOSE -> Pair(R.string.loss, AppTheme.appColorScheme.textPrimary)
        BetResult.LOSE_WITH_REFUND -> Pair(R.string.history_status_lose_with_refund, colorLose)
        BetResult.SOLD -> Pair(R.string.history_bet_result_sold, colorRefund)
        BetResult.REFUND -> Pair(R.string.history_bet_result_refund_2, colorRefund)
    }
    ToPayRow(
        bundle = bundle,
        pair = pair,
    )
}
