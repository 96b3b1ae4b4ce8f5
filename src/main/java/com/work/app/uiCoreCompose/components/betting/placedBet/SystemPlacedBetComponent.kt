/*
 * Renders a history card for a system bet. Two empty, disabled cards sit behind a clickable main
 * card that shows a header, a "system (k … n)" label, the amount and payout, and a cash-out
 * button. Whether the header shows its leading content depends on whether any event is live. The
 * date, id, visibility flags and click callbacks are passed straight through to the child
 * components, so the caller owns all actions and visibility.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import com.work.app.model.PlacedBetUIBundle
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetAmountAndPayout
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetCardHeader
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CashOutButton
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CenterComponent
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.cardHeight
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.sizeJ
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.olimp.app.R

@Composable
fun SystemPlacedBetCard(
    date: String,
    timestamp: Long?,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean,
    placedBet: PlacedBet.System,
    placedBetUIBundle: PlacedBetUIBundle,
    cashOut: () -> Unit,
    isCashOutVisible: Boolean,
    repeatClick: () -> Unit,
    isRepeatVisible: Boolean,
    createGifClick: () -> Unit,
    isGifVisible: Boolean,
) {
    // This is true as soon as at least one event is LIVE, and false for an empty list. The toggle
    // helpers, by contrast, look only at the first event.
    val isLive = placedBet.events.any { it.match.type == MatchType.LIVE }

    Box(
        modifier = modifier,
    ) {
        // Two empty cards behind the main one give a stacked look
        IslandCard(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .fillMaxWidth()
                .height(cardHeight),
            type = IslandType.ALL_ROUNDED,
            enabled = false,
            border = BorderStroke(1.dp, color = AppTheme.appColorScheme.border),
            content = {}
        )

        // This middle layer is wider than the back card, inset only by horizontalPadding, and is
        // shifted down by cornerRadius. That lets the edge of the card behind it peek out above.
        IslandCard(
            modifier = Modifier
                .padding(start = horizontalPadding, top = cornerRadius, end = horizontalPadding)
                .fillMaxWidth()
                .height(cardHeight),
            type = IslandType.ALL_ROUNDED,
            enabled = false,
            border = BorderStroke(1.dp, color = AppTheme.appColorScheme.border),
            content = {}
        )

        // This is the only enabled, clickable layer. The verticalPadding top offset pushes it
        // below both back cards. wrapContentHeight lets it grow with its content, while the back
        // cards stay at cardHeight. The test tag is the hook UI tests use to find this card.
        IslandCard(
            modifier = Modifier
                .testTag("container:history_card")
                .padding(top = verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.ALL_ROUNDED,
            enabled = isEnabled,
            onClick = onClick,
            border = BorderStroke(1.dp, color = AppTheme.appColorScheme.border),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                columnSpacer(sizeJ)
                // This card never shows the QR button: its visibility is fixed to false and its click
                // is a remembered no-op, so the same lambda instance is reused on every recomposition.
                BetCardHeader(
                    modifier = Modifier,
                    date = date,
                    isLeadingContentVisible = isLive,
                    id = timestamp,
                    isCreateGifVisible = isGifVisible,
                    isRepeatVisible = isRepeatVisible,
                    createGifClick = createGifClick,
                    createQRCodeClick = remember { {} },
                    repeatClick = repeatClick,
                    isCreateQrCodeVisible = false,
                )
                verticalSpacer()
                // The label joins two string resources with the variant's numbers. For example,
                // with k = 2 and n = 3 it reads "<system> (2 <part> 3)". extraText is left empty,
                // so only betResult adds anything to the base text.
                CenterComponent(
                    modifier = Modifier,
                    baseText =
                        stringResource(R.string.system) +
                            " (" + placedBet.variant.k + " " + stringResource(R.string.history_system_event_name_part) + " " + placedBet.variant.n + ")",
                    extraText = "",
                    betResult = placedBet.betResult,
                )
                // Amount and payout come entirely from placedBetUIBundle, not from placedBet.
                BetAmountAndPayout(
                    modifier = Modifier,
                    values = PaddingValues(start = verticalPadding, top = horizontalPadding, end = verticalPadding),
                    placedBetUIBundle = placedBetUIBundle,
                )
                // The visibility flag is passed in as the button's enabled value, so the caller's
                // isCashOutVisible controls the button's enabled state.
                CashOutButton(
                    enabled = isCashOutVisible,
                    onClick = cashOut
                )
                // This spacer matches the sizeJ spacer at the top, so the content has the same
                // padding above and below inside the main card.
                columnSpacer(sizeJ)
            }
        }
    }
}
