/*
 * Renders one single-event placed bet as a bordered card in a history list. Top to bottom it shows
 * a header with the date, a live flag and share actions, then the sport icon with the championship
 * name, the match name, the chosen outcome with its coefficient and result, the stake and payout,
 * and a cash-out button. All data comes from the PlacedBet.Ordinar and its PlacedBetUIBundle, and
 * the composable holds no state of its own. Every user action goes back to the caller through the
 * callback parameters, and isSettled is passed as the card's enabled flag.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import com.work.app.model.PlacedBetUIBundle
import com.work.app.model.rememberSportUIModel
import com.work.app.model.uiValue
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetAmountAndPayout
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetCardHeader
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CashOutButton
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CenterComponent
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.verticalSpacerI
import com.work.app.uiCoreCompose.composables.verticalSpacerJ
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.rowSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title16Medium
import java.math.BigDecimal

/**
 * The caller's modifier is applied first, and the test tag and sizing are chained after it. The
 * date and timestamp go unchanged to the header, and isCoefficientFormatted affects only the
 * coefficient text.
 */
@Composable
fun OrdinarPlacedBetComponent(
    date: String,
    timestamp: Long?,
    onClick: () -> Unit,
    modifier: Modifier,
    isSettled: Boolean,
    placedBet: PlacedBet.Ordinar,
    placedBetUIBundle: PlacedBetUIBundle,
    cashOut: () -> Unit,
    isCashOutEnabled: Boolean,
    createGifClick: () -> Unit,
    createQRCodeClick: () -> Unit,
    isQRCodeEnabled: Boolean,
    isCoefficientFormatted: Boolean,
) {
    IslandCard(
        modifier = modifier
            .testTag("container:history_card")
            .fillMaxWidth()
            .wrapContentHeight(),
        type = IslandType.ALL_ROUNDED,
        enabled = isSettled,
        onClick = onClick,
        border = BorderStroke(1.dp, AppTheme.appColorScheme.border),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            verticalSpacerJ()
            // Any match type other than MatchType.LIVE gives false, so the header shows the bet as
            // not live.
            val isLive = placedBet.event.match.type == MatchType.LIVE
            // These arguments are positional, so their order must match BetCardHeader's parameter
            // list. The empty lambda, false and true are fixed values for slots that no parameter
            // of this card controls. The QR action is still gated by isQRCodeEnabled.
            BetCardHeader(
                Modifier,
                date,
                timestamp,
                isLive,
                {},
                false,
                createGifClick,
                true,
                createQRCodeClick,
                isQRCodeEnabled,
            )

            verticalSpacerI()
            // defaultMinSize keeps this row at least bottomPadding tall, even when the
            // championship name is a single short line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = horizontalPadding)
                    .defaultMinSize(minHeight = bottomPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            ) {
                // The icon resource is looked up from the sport id. contentDescription is null
                // because the championship text right next to it carries the meaning.
                Icon(
                    painter = painterResource(rememberSportUIModel(placedBet.event.match.sport.id).iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = AppTheme.appColorScheme.secondaryColor,
                )
                // weight(1f) gives the name all the width left after the 12dp icon and the
                // rowSpacing gap, so long names wrap instead of pushing the icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = placedBet.event.match.championship.name,
                    color = AppTheme.appColorScheme.secondaryColor,
                    style = body16Regular,
                )
            }
            // Tests use this tag to find the match name.
            Text(
                modifier = Modifier
                    .testTag("text:history_card_match_name")
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = horizontalPadding, vertical = spacingSmall),
                text = placedBet.event.match.name,
                color = AppTheme.appColorScheme.brand,
                style = title16Medium,
            )

            // takeIf returns null for values that are not above 1, and orEmpty turns that null
            // into "". For example, 1.85 is rendered through uiValue, while 1.00 shows nothing.
            CenterComponent(
                baseText = placedBet.event.name,
                betResult = placedBet.betResult,
                // Coefficients of 1 or less are shown as an empty value
                extraText = placedBet.event.coefficient
                    .takeIf { it.value > BigDecimal.ONE }
                    ?.uiValue(isCoefficientFormatted)
                    .orEmpty(),
            )

            // There is no bottom padding here, because the closing spacer below supplies the last
            // gap.
            BetAmountAndPayout(
                values = PaddingValues(
                    start = horizontalPadding,
                    top = bottomPadding,
                    end = horizontalPadding,
                ),
                placedBetUIBundle = placedBetUIBundle,
            )

            // Whether the button is enabled depends only on the caller's flag, and a tap runs the
            // cashOut callback.
            CashOutButton(
                enabled = isCashOutEnabled,
                onClick = cashOut,
            )

            // This spacer matches the verticalSpacerJ at the top, so the content has the same gap
            // at both ends.
            verticalSpacerJ()
        }
    }
}
