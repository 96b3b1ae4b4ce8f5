/*
 * Lays out the amount and payout strip of a placed-bet card from one PlacedBetUIBundle. The staked
 * amount always sits on the left. The right side shows the payout figures, a clock icon or
 * nothing, chosen from the bundle's two flags.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.PlacedBetUIBundle
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Every displayed value comes from placedBetUIBundle. The caller's padding values are applied
 * after the fill modifiers, so they inset the content inside the full-size row rather than
 * shrinking the row.
 */
@Composable
fun BetAmountAndPayout(
    modifier: Modifier = Modifier,
    values: PaddingValues,
    placedBetUIBundle: PlacedBetUIBundle,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(values),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight 1, so when the payout column is shown the row splits into equal
        // halves. When it is not shown, this column takes all the width left over, minus the 20 dp
        // clock icon and its 7 dp end padding if that icon is drawn.
        Column(
            modifier = Modifier
                .weight(1f, fill = true),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The amount string arrives preformatted in the bundle and is shown as is. Its test
            // tag lets UI tests locate it.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .testTag("text:history_card_amount"),
                text = placedBetUIBundle.amountValueText,
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Medium
            )
            Text(
                text = stringResource(R.string.bet_amount),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Regular
            )
        }
        // toPayVisible is checked first, so it wins when both flags are true. The clock icon
        // appears only when toPayVisible is false and shouldToPay is true. With both flags false
        // the right side stays empty.
        if (placedBetUIBundle.toPayVisible) {
            Column(
                modifier = Modifier
                    .weight(1f, fill = true),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = placedBetUIBundle.toPayValueText,
                    color = AppTheme.appColorScheme.textPrimary,
                    textAlign = TextAlign.End,
                    style = title20Medium
                )
                // The left label uses a fixed resource, but this label's resource id comes from
                // the bundle, so the caller picks its wording.
                Text(
                    text = stringResource(placedBetUIBundle.toPayLabelResId),
                    color = AppTheme.appColorScheme.textSecondary,
                    textAlign = TextAlign.End,
                    style = body16Regular
                )
            }
        } else if (placedBetUIBundle.shouldToPay) {
            // The icon is 20 dp and centred vertically in an otherwise top-aligned row, so it sits
            // level with the middle of the two-line amount column. Its contentDescription is null,
            // so accessibility services skip it.
            Icon(
                painter = painterResource(R.drawable.ic_clock_2),
                tint = AppTheme.appColorScheme.iconTint,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 7.dp)
                    .size(20.dp)
            )
        }
    }
}
