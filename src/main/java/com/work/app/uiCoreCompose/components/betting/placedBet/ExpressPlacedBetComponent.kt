/*
 * Draws the history card for a placed accumulator bet. Two bordered, disabled, empty cards sit
 * behind a clickable front card so it looks like a stack. The front card shows, top to bottom: the
 * header, a label with the event count, the boosted coefficient and result, then stake and payout.
 * Below that it shows either a regular cash-out button or, for an unsettled top accumulator, an
 * inert cash-out button with an info hint whose overlay sends taps to onTopExpressHintClicked.
 * Everything comes from parameters, and nothing is remembered between recompositions.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.api.model.BetResult
import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import com.work.app.model.PlacedBetUIBundle
import com.work.app.model.uiValue
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetAmountAndPayout
import com.work.app.uiCoreCompose.components.betting.placedBet.common.BetCardHeader
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CashOutButton
import com.work.app.uiCoreCompose.components.betting.placedBet.common.CenterComponent
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.verticalSpacerJ
import com.work.app.uiCoreCompose.composables.verticalSpacerI
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.cardHeight
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import java.math.BigDecimal

/**
 * A composable function that represents an express betting component.
 *
 * @param date The date of the placed bet.
 * @param onClick The function to be executed when the component is clicked.
 * @param modifier The [Modifier] to be applied to the component.
 */
@Composable
fun ExpressPlacedBetComponent(
    date: String,
    placedBetId: Long?,
    onClick: () -> Unit,
    modifier: Modifier,
    placedBet: PlacedBet.Express,
    placedBetUIBundle: PlacedBetUIBundle,
    cashOut: () -> Unit,
    isExpanded: Boolean,
    repeatClick: () -> Unit,
    isSelected: Boolean,
    createGifClick: () -> Unit,
    isEnabled: Boolean,
    onTopExpressHintClicked: () -> Unit,
    showDelete: Boolean,
) = Box(modifier = modifier) {
    // Box draws its children in order, so this first decorative card is the lowest layer. It is
    // inset by 28.dp on each side, fixed at cardHeight, has no content and is disabled so it takes
    // no clicks.
    IslandCard(
        modifier = Modifier
            .padding(horizontal = 28.dp)
            .fillMaxWidth()
            .height(cardHeight),
        type = IslandType.ALL_ROUNDED,
        content = {

        },
        enabled = false,
        border = BorderStroke(1.dp, AppTheme.appColorScheme.border),
    )
    // This is the middle decorative layer. Its top padding of cornerRadius shifts it down against
    // the first card, so their edges show as stacked outlines. It is also disabled and empty.
    IslandCard(
        modifier = Modifier
            .padding(start = horizontalPadding, top = cornerRadius, end = horizontalPadding)
            .fillMaxWidth()
            .height(cardHeight),
        type = IslandType.ALL_ROUNDED,
        content = {

        },
        enabled = false,
        border = BorderStroke(1.dp, AppTheme.appColorScheme.border),
    )
    // This is the real card and it is drawn last, so it is on top. Top padding of verticalPadding
    // pushes it below the two backing cards. wrapContentHeight lets it grow with its content while
    // the backing cards keep cardHeight. It is the only enabled card and forwards taps to onClick.
    IslandCard(
        modifier = Modifier
            .testTag("container:history_card")
            .padding(top = verticalPadding)
            .fillMaxWidth()
            .wrapContentHeight(),
        type = IslandType.ALL_ROUNDED,
        content = {
            val isLive =
                placedBet.events.any { it.match.type == MatchType.LIVE }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This spacer is paired with the one at the bottom of the column, giving equal
                // space above the header and below the last row.
                verticalSpacerJ()
                // isLive is true if any event's match is LIVE, and false for an empty list. QR code
                // is always off in this header; the showDelete parameter only affects how the
                // coefficient is shown.
                BetCardHeader(
                    modifier = Modifier,
                    date = date,
                    id = placedBetId,
                    isLeadingContentVisible = isLive,
                    repeatClick = repeatClick,
                    isRepeatVisible = isSelected,
                    createGifClick = createGifClick,
                    isCreateGifVisible = isEnabled,
                    createQRCodeClick = {},
                    isCreateQrCodeVisible = false
                )
                verticalSpacerI()
                // Top accumulators and regular accumulators use different string resources. The
                // event count is appended afterwards.
                val label =
                    if (placedBet.isTopExpress)
                        // The string resource is read during composition, so the label follows the
                        // current locale on recomposition.
                        stringResource(R.string.top_accumulator)
                    else
                        stringResource(R.string.express)

                // baseText joins the label with the event count, for example three events give
                // "<label> (3)". extraText shows only when the coefficient with bonus is above
                // one. The > operator uses BigDecimal.compareTo, which ignores scale, so 1.00
                // counts as not above ONE. For such a value takeIf returns null and orEmpty turns
                // it into "".
                CenterComponent(
                    modifier = Modifier,
                    baseText = label + " (${placedBet.events.size})",
                    extraText = placedBet.coefficientWithBonus
                        .takeIf { it.value > BigDecimal.ONE }
                        ?.uiValue(isFractionalCoefficients = showDelete)
                        .orEmpty(),
                    betResult = placedBet.betResult
                )

                // Stake and payout values come ready-made in placedBetUIBundle, and this call only
                // places them. Its padding uses verticalPadding at the sides and horizontalPadding
                // on top.
                BetAmountAndPayout(
                    modifier = Modifier,
                    values = PaddingValues(
                        start = verticalPadding,
                        top = horizontalPadding,
                        end = verticalPadding
                    ),
                    placedBetUIBundle = placedBetUIBundle
                )
                // A top accumulator never gets the regular cash-out button. When its result is
                // anything other than NOT_CALCULATED, nothing at all is drawn between the payout
                // and the bottom spacer.
                if (placedBet.isTopExpress) {
                    // The hint and the inert button appear only while the bet is not yet
                    // calculated.
                    if (placedBet.betResult == BetResult.NOT_CALCULATED) {
                        // wrapContentSize gives this Box the size of the column, so the overlay's
                        // matchParentSize covers exactly the button plus the hint.
                        Box(modifier = Modifier.wrapContentSize()) {
                            // The Column stacks the button and the hint. The sibling overlay Box
                            // is drawn after it and therefore receives touches over the hint area.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // This button is enabled and unselected, but its onClick is empty.
                                // The cashOut parameter is used only in the other branch.
                                CashOutButton(
                                    enabled = true, selected = false, onClick = {})
                                // The row centres the icon and text. It is clipped to rounded
                                // corners of cornerRadius so that the shape is clipped before the
                                // row fills the width.
                                Row(
                                    modifier = Modifier
                                        .padding(
                                            start = verticalPadding,
                                            top = cornerRadius,
                                            end = verticalPadding,
                                        )
                                        .clip(shape = RoundedCornerShape(cornerRadius))
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {

                                    // The icon is a square with sides of verticalPadding,
                                    // separated from the text by iconSpacing. It uses the same
                                    // secondary tint as the text.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_info_circle),
                                        contentDescription = "top accumulator is unsellable",
                                        modifier = Modifier
                                            .padding(end = iconSpacing)
                                            .size(verticalPadding),
                                        tint = AppTheme.appColorScheme.textSecondary
                                    )

                                    // The text is centred, so it stays centred under the icon when
                                    // it wraps to several lines.
                                    Text(
                                        text = stringResource(id = R.string.unsellable_top_accumulator_question),
                                        color = AppTheme.appColorScheme.textSecondary,
                                        textAlign = TextAlign.Center,
                                        style = body14Regular
                                    )
                                }
                            }
                            // Click area laid over the hint, below the cash-out button
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .padding(top = cornerRadius)
                                    .smartClickable(onClick = onTopExpressHintClicked)
                            )
                        }
                    }
                } else {
                    // For regular accumulators the button is shown whatever the bet result is.
                    // isExpanded decides whether it is enabled, and taps go to cashOut.
                    CashOutButton(
                        enabled = isExpanded, onClick = cashOut)
                }

                // This closing spacer balances the top spacer, keeping the bottom padding the same
                // in every branch above.
                verticalSpacerJ()
            }
        },
        enabled = true,
        border = BorderStroke(1.dp, AppTheme.appColorScheme.border),
        onClick = onClick
    )
}
