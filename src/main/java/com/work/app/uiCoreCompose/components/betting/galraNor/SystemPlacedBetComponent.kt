package com.work.app.uiCoreCompose.components.betting.galraNor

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
import com.work.app.uiCoreCompose.components.betting.galraNor.common.BetAmountAndPayout
import com.work.app.uiCoreCompose.components.betting.galraNor.common.BetCardHeader
import com.work.app.uiCoreCompose.components.betting.galraNor.common.CashOutButton
import com.work.app.uiCoreCompose.components.betting.galraNor.common.CenterComponent
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.theme.cardContentPadding
import com.work.app.uiCoreCompose.theme.stackedCardHeight
import com.work.app.uiCoreCompose.theme.stackedCardInset
import com.work.app.uiCoreCompose.theme.stackedCardOffset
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
    // True when at least one event is live, not all of them; an empty event list gives false.
    val isLive = placedBet.events.any { it.match.type == MatchType.LIVE }

    // Box paints its children in order, so the main card must come last to sit on top of the two
    // empty ones.
    Box(
        modifier = modifier,
    ) {
        // Two empty cards behind the main one give a stacked look
        IslandCard(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .fillMaxWidth()
                .height(stackedCardHeight),
            type = IslandType.ALL_ROUNDED,
            isEnabled = false,
            stroke = BorderStroke(1.dp, color = AppTheme.appColorScheme.border),
            content = {}
        )

        // Inset and shifted down from the first empty card, so each layer peeks out at a different
        // width and height.
        IslandCard(
            modifier = Modifier
                .padding(start = stackedCardInset, top = stackedCardOffset, end = stackedCardInset)
                .fillMaxWidth()
                .height(stackedCardHeight),
            type = IslandType.ALL_ROUNDED,
            isEnabled = false,
            stroke = BorderStroke(1.dp, color = AppTheme.appColorScheme.border),
            content = {}
        )

        // The top padding pushes the main card below the empty ones so their top edges stay
        // visible above it.
        IslandCard(
            modifier = Modifier
                .testTag("container:history_card")
                .padding(top = cardContentPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.ALL_ROUNDED,
            isEnabled = isEnabled,
            onClick = onClick,
            stroke = BorderStroke(1.dp, color = AppTheme.appColorScheme.border),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                columnSpacer()
                // This card never expands: isExpanded is fixed to false and onExpand is a
                // remembered no-op, so the same lambda instance is reused on every recomposition.
                BetCardHeader(
                    modifier = Modifier,
                    date = date,
                    isLive = isLive,
                    timestamp = timestamp,
                    isGifVisible = isGifVisible,
                    isRepeatVisible = isRepeatVisible,
                    onCreateGif = createGifClick,
                    onExpand = remember { {} },
                    onClick = repeatClick,
                    isExpanded = false,
                )
                verticalSpacer()
                // Title reads as the system string followed by k, the name part and n in brackets;
                // with k = 2 and n = 3 it shows "<system> (2 <part> 3)".
                CenterComponent(
                    modifier = Modifier,
                    title =
                        stringResource(R.string.system) +
                            " (" + placedBet.variant.k + " " + stringResource(R.string.history_system_event_name_part) + " " + placedBet.variant.n + ")",
                    subtitle = "",
                    betResult = placedBet.betResult,
                )
                BetAmountAndPayout(
                    modifier = Modifier,
                    padding = PaddingValues(start = cardContentPadding, top = stackedCardInset, end = cardContentPadding),
                    placedBetUIBundle = placedBetUIBundle,
                )
                CashOutButton(
                    isVisible = isCashOutVisible,
                    onClick = cashOut
                )
                columnSpacer()
            }
        }
    }
}
