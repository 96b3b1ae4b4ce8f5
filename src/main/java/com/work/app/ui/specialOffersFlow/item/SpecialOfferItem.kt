/*
 * Renders one special offer as a list card: a block per match and stake, a summary row with the
 * two offer coefficients, a stake amount input with its hints and possible winnings, and an action
 * button. The item class holds only the offer id and two position flags. Each composition looks
 * the offer up through the callback, which must be a SpecialOffersContract that is also
 * AmountEffects. The per-offer contract from getOfferContract supplies the offer, message, hints
 * and button states that drive the drawing, while the amount input and hints receive the
 * AmountEffects callback. The button calls back into the contract, either to top up the balance or
 * to submit the current offer state.
 */
package com.work.app.ui.specialOffersFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.app.model.uiValue
import com.work.app.ui.specialOffersFlow.SpecialOffersContract
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.colors.accentColor
import androidx.compose.ui.platform.LocalContext
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.work.app.ui.specialOffersFlow.model.ButtonState
import com.work.app.uiCoreCompose.components.amount.AmountComponent
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.AmountHintsComponent
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.composables.AutoSizeText
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.columnSpacing
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.verticalPadding

/**
 * Shows the match date as a small chip. The contract's date formatter turns match.date into text
 * using the current Android context, and the rounded container background is applied before the
 * padding, so the padding sits inside the coloured shape.
 */
@Composable
private fun MatchDate(match: Match, modifier: Modifier = Modifier, contract: SpecialOffersContract) {
    Text(
        text = contract.dateFormatter.formatMatchDate(LocalContext.current, match.date),
        color = AppTheme.appColorScheme.textPrimary,
        style = body16Medium,
        modifier = modifier
            .background(
                color = AppTheme.appColorScheme.container,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(spacingSmall)
            .wrapContentWidth()
            .fillMaxHeight()
    )
}

/**
 * Draws one match row of an offer. The caller passes the offer's placedBetCount as index for row 0
 * and 0 for every other row, so any positive value only makes the row show the you_placed label.
 * For example, placedBetCount 2 puts the label on row 0 only, and placedBetCount 0 shows no label
 * on any row.
 */
@Composable
internal fun SpecialOfferItem(match: Match, stake: Stake, index: Int, contract: SpecialOffersContract) {
    Column(
        modifier = Modifier
            .padding(horizontalPadding)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A positive index needs both chips on one line, so a Box aligns the date to the
        // centre-start and the label to the centre-end. With 0, only the date is shown, placed
        // directly in the column.
        if (index > 0) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                , contentAlignment = Alignment.TopStart) {
                MatchDate(match = match, modifier = Modifier.align(Alignment.CenterStart), contract = contract)
                // The label uses the same container chip as the date but is tinted with the accent
                // colour and has half the vertical padding, spacingSmall / 2 instead of
                // spacingSmall.
                Text(
                    text = stringResource(id = R.string.you_placed),
                    color = accentColor,
                    style = body16Medium,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .background(
                            color = AppTheme.appColorScheme.container,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = spacingSmall, vertical = spacingSmall / 2)
                        .wrapContentWidth()
                        .fillMaxHeight()
                )
            }
        } else {
            MatchDate(match = match, contract = contract)
        }
        // The championship name sits below the date line, separated from it by spacingMedium.
        Text(
            text = match.championship.name,
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Medium,
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth()
                .fillMaxHeight()
        )
        Row(
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The stake name takes weight 1 with fill, so it receives all the width left after the
            // coefficient has been measured. A long name therefore wraps here instead of pushing
            // the coefficient out of the row. The end padding keeps a spacingMedium gap before the
            // coefficient.
            Text(
                text = stake.name.value,
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Bold.copy(lineHeight = 16.sp),
                modifier = Modifier
                    .padding(end = spacingMedium)
                    .weight(1f, true)
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth()
                    .fillMaxHeight()
            )
            // The contract's fractional-display flag is passed to uiValue, which builds the shown
            // coefficient text, so this display follows that setting.
            Text(
                text = stake.coefficient.uiValue(contract.isFractionalCoefficients()),
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Bold.copy(lineHeight = 16.sp),
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth(Alignment.CenterHorizontally)
            )
        }
        // The match name closes the block, with the same top gap as the championship line.
        Text(
            text = match.name,
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Medium,
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth()
                .fillMaxHeight()
        )
    }
}

/**
 * List item for one special offer. It stores only the offer id and the isFirst and isLast flags,
 * and everything it shows is fetched from the contract at composition time. Two items with the
 * same id and flags are therefore equal even if the offer behind them has changed.
 */
class SpecialOfferItem(
    private val offerId: Int,
    val isLast: Boolean,
    val isFirst: Boolean
) : FlexibleComposeItem {
    /**
     * The id is converted to a string once at construction, and itemId returns that same string on
     * every read.
     */
    private val idText = offerId.toString()

    /**
     * The card is neither selectable nor enabled as a list item; interaction happens only through
     * the input and button inside it.
     */
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false
    /**
     * The hash of the Class object is the same for every SpecialOfferItem, so this index marks the
     * item kind, not a particular offer.
     */
    override fun getIndex(): Int = SpecialOfferItem::class.java.hashCode()

    override val itemId: Any
        get() = idText

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Content requires the callback to implement both AmountEffects and SpecialOffersContract.
        // A null callback, or one lacking either type, fails these casts and throws.
        val effects = callback as AmountEffects
        val contract = callback as SpecialOffersContract
        // The per-offer contract supplies all the states read below and is also passed as
        // amountContract, so the rows, input, hints and button all work on the same offer.
        val offerContract = contract.getOfferContract(offerId)
        val buttonState = offerContract.buttonState
        val messageState = offerContract.messageState
        val offerState = offerContract.offerState

        IslandCard(
            modifier = modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.ALL_ROUNDED
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                val focusManager = LocalFocusManager.current

                // Each offer item becomes a match row. Only row 0 receives placedBetCount, so the
                // you_placed label can appear at most once per card.
                offerState.value.items.forEachIndexed { index, item ->
                    SpecialOfferItem(
                        match = item.match,
                        stake = item.stake,
                        index = if (index == 0) offerState.value.placedBetCount else 0,
                        contract = contract
                    )

                    // A divider follows every row except the last: with 3 items, dividers follow
                    // rows 0 and 1. An empty item list draws no rows and no dividers.
                    if (index != offerState.value.items.lastIndex)
                        AppDivider(
                            modifier = Modifier.padding(horizontal = horizontalPadding)
                        )
                }

                // The order of these modifiers matters. The outer padding sets the margin, clip
                // rounds the corners, the rectangle background is then cut by that clip, and the
                // inner padding keeps the content away from the rounded edge.
                Row(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .clip(
                            shape = RoundedCornerShape(size = cornerRadius)
                        )
                        .background(
                            color = AppTheme.appColorScheme.container,
                            shape = RectangleShape
                        )
                        .padding(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The item count is appended in parentheses to the express string; for
                    // example, three items give the resource text followed by " (3)". Weight 1
                    // pushes both coefficients to the end of the row.
                    Text(
                        text = stringResource(R.string.express) + " (${offerState.value.items.size})",
                        modifier = Modifier
                            .weight(1f, true)
                            .padding(end = 12.dp),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Bold
                    )

                    // realCoefficient is drawn struck through, just before the highlighted chip
                    // that shows offerState.value.coefficient, so both values appear side by side.
                    Text(
                        text = offerState.value.realCoefficient.uiValue(contract.isFractionalCoefficients()),
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.CenterVertically),
                        color = AppTheme.appColorScheme.textSecondary,
                        style = title20Medium.copy(textDecoration = TextDecoration.LineThrough)
                    )

                    // The chip background is the accent colour at 10% alpha, and the padding is
                    // applied after it, so the icon and value sit inside the tinted shape.
                    Row(
                        modifier = Modifier
                            .background(
                                color = AppTheme.appColorScheme.accent.copy(alpha = 0.1f),
                                shape = RoundedCornerShape(size = 4.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .align(Alignment.CenterVertically)
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon is decorative: with a null contentDescription, accessibility
                        // services skip it.
                        Icon(
                            modifier = Modifier
                                .size(iconSize)
                                .align(Alignment.CenterVertically),
                            tint = accentColor,
                            painter = painterResource(R.drawable.ic_gift_2),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .align(Alignment.CenterVertically),
                            text = offerState.value.coefficient.uiValue(contract.isFractionalCoefficients()),
                            color = AppTheme.appColorScheme.textPrimary,
                            style = display20Bold
                        )
                    }
                }

                verticalSpacer()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The amount input takes 56% of the row width, and the winnings column gets
                    // the rest through weight 1, with 8 dp between them. remember keyed on
                    // focusManager keeps one done-action lambda across recompositions, and that
                    // lambda clears focus from the field.
                    AmountComponent(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .fillMaxWidth(0.56f)
                            .wrapContentHeight(),
                        onActionDone = remember(focusManager) { { focusManager.clearFocus() } },
                        amountEffects = effects,
                        amountContract = offerContract
                    )

                    // The column is end-aligned, so the label and the amount sit flush against the
                    // card's right edge.
                    Column(
                        modifier = Modifier
                            .weight(1f, true)
                            .wrapContentHeight()
                            .padding(end = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(columnSpacing),
                        horizontalAlignment = Alignment.End
                    ) {
                        // Text may shrink down to a third of the style's font size
                        AutoSizeText(
                            text = stringResource(R.string.poss_winnings),
                            color = AppTheme.appColorScheme.success,
                            minTextSize = body16Regular.fontSize / 3f,
                            maxTextSize = body16Regular.fontSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = body16Regular,
                            textAlign = TextAlign.End
                        )

                        // messageState.value is shown exactly as supplied, under the poss_winnings
                        // label, using the same shrink range applied to display20Bold. It stays on
                        // one line and is ellipsised only if it still does not fit at the smallest
                        // size.
                        AutoSizeText( ///// Сумма потенциального выигрыша
                            text = messageState.value,
                            color = AppTheme.appColorScheme.textPrimary,
                            minTextSize = display20Bold.fontSize / 3f,
                            maxTextSize = display20Bold.fontSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = display20Bold,
                            textAlign = TextAlign.End
                        )
                    }
                }


                // The hints use the same 16 dp start inset and 56% width as the amount input, so
                // they line up under it. They receive the effects callback and the offer
                // contract's amountHintsState.
                AmountHintsComponent(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(0.56f)
                        .wrapContentHeight(),
                    hintsModifier = Modifier,
                    amountEffects = effects,
                    amountHintsUiState = offerContract.amountHintsState,
                    amountLabelModifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(0.56f)
                        .wrapContentHeight(),
                    amountInputModifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                )

                verticalSpacer()


                // buttonText and onClick are vals assigned in every branch, so the when over
                // buttonState.value must stay exhaustive. A new ButtonState value without a branch
                // would leave them unassigned and stop compilation.
                val buttonText: String
                val onClick: () -> Unit
                when (buttonState.value) {
                    ButtonState.DEPOSIT -> {
                        buttonText = stringResource(R.string.deposit_balance)
                        // The method reference is remembered per contract, so the button gets a
                        // stable lambda while the contract stays the same.
                        onClick = remember(contract) { contract::onDepositClick }
                    }

                    ButtonState.PLACE_BET -> {
                        buttonText = stringResource(R.string.place_bet)
                        // The lambda reads offerState.value when clicked, not when it is built.
                        // Even though it is remembered, a click submits the offer state that is
                        // current at that moment.
                        onClick = remember(contract, offerState) {
                            { contract.onOfferClick(offerState.value) }
                        }
                    }
                }

                BaseButtonWithText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    text = buttonText,
                    onClick = onClick
                )

                verticalSpacer()
            }

        }
    }


    /**
     * Equality compares only offerId, isLast and isFirst, the same three fields that hashCode
     * combines, so equal items always have equal hashes.
     */
    override fun equals(other: Any?) = this === other || other is SpecialOfferItem
            && this.offerId == other.offerId
            && this.isLast == other.isLast
            && this.isFirst == other.isFirst


    /**
     * The fields are combined with the usual multiplier 31, and a Boolean hashes to 1231 for true
     * and 1237 for false. For offerId 5, isLast true and isFirst false: 31 * 5 + 1231 = 1386, then
     * 31 * 1386 + 1237 = 44203.
     */
    override fun hashCode(): Int {
        var result = offerId
        result = 31 * result + isLast.hashCode()
        result = 31 * result + isFirst.hashCode()
        return result
    }


    /**
     * This delegates unchanged to the interface's default type check.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        return super.isSameType(item)
    }

    override fun toString(): String {
        return "SpecialOfferItem(id=$offerId, isLast=$isLast, isFirst=$isFirst)"
    }

}
