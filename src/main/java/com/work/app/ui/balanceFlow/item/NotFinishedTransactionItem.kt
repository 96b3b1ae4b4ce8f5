/*
 * Draws one pending deposit or withdrawal as a card in a flexible list. Content picks a
 * TransactionActionUi according to whether the transaction has a cancel value, then lays out three
 * parts: a header row with the request type and an action label, a row with the name and the
 * amount, and a status chip. Clicks on the card and on the action label both go to the same
 * handler, onTransactionClick, on the callback when it is a BalanceContract. The item keeps no
 * state of its own, so each recomposition rebuilds the layout from the three constructor values.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.olimp.app.R
import com.work.api.model.Transaction
import com.work.app.model.BetCurrency
import com.work.app.model.toBalanceState
import com.work.app.ui.balanceFlow.BalanceContract
import com.work.app.uiCoreCompose.components.balance.BalanceText
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.cardPadding
import com.work.app.uiCoreCompose.theme.colors.blue
import com.work.app.uiCoreCompose.theme.colors.defaultColor
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.textPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular

/**
 * Being a data class, two items with equal transaction, currency and hidden flag are equal, which
 * matters for the remember keys below.
 */
internal data class NotFinishedTransactionItem(
    val transaction: Transaction,
    val betCurrency: BetCurrency,
    val isBalanceHidden: Boolean
) : FlexibleComposeItem {

    /**
     * Ties the list identity to the transaction, so each transaction keeps its own slot while the
     * list changes.
     */
    override val itemId: String = transaction.id

    override fun isEnabled(): Boolean = false

    /**
     * Uses the class hash rather than anything per instance, so every NotFinishedTransactionItem
     * returns the same value.
     */
    override fun getIndex(): Int = NotFinishedTransactionItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition
    ) {
        // A safe cast: any callback that is not a BalanceContract becomes null, and both click
        // handlers then do nothing.
        val notFinishedCallback = callback as? BalanceContract

        // A non-null cancel selects the blue cancel action. Otherwise the action reads as more in
        // defaultColor. Both branches share the text and background colours and leave the status
        // texts at their in_processing defaults.
        val ui = if (transaction.cancel != null) {
            TransactionActionUi(
                statusTextColor = AppTheme.appColorScheme.textPrimary,
                actionButtonText = R.string.cancel2,
                actionButtonColor = blue,
                statusBackgroundColor = AppTheme.appColorScheme.backgroundSecondary
            )
        } else {
            TransactionActionUi(
                statusTextColor = AppTheme.appColorScheme.textPrimary,
                actionButtonText = R.string.more,
                actionButtonColor = defaultColor,
                statusBackgroundColor = AppTheme.appColorScheme.backgroundSecondary
            )
        }

        // remember is keyed on this item and the callback, so the click lambda is rebuilt only
        // when either changes by equality.
        IslandCard(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.ALL_ROUNDED,
            style = IslandStyle.Secondary,
            onClick = remember(this@NotFinishedTransactionItem, notFinishedCallback) {
                { notFinishedCallback?.onTransactionClick(transaction) }
            },
            contentPadding = PaddingValues(cardPadding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this label all width left over after the action label,
                    // which keeps its natural size. Long text is cut to one line with an ellipsis.
                    Text(
                        text = stringResource(
                            if (transaction.isDeposit) {
                                // isDeposit true shows the deposit request text.
                                R.string.deposit_request
                            } else {
                                // Any non-deposit transaction is labelled as a withdrawal request.
                                R.string.withdrawal_request
                            }
                        ).uppercase(),
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        color = AppTheme.appColorScheme.textTertiary,
                        style = body16Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // When the cancel value appears or disappears and the target switches between
                    // blue and defaultColor, the colour fades over 220 ms instead of jumping. The
                    // value is applied as the action label's text colour.
                    val animatedBackgroundColor by animateColorAsState(
                        targetValue = ui.actionButtonColor,
                        animationSpec = tween(durationMillis = 220),
                        label = "Action color animation"
                    )

                    // clip comes before smartClickable so anything drawn by the click modifier
                    // stays inside the rounded shape, 4 percent of the smaller side. The padding
                    // comes after it, so the padded area is also clickable.
                    Text(
                        text = stringResource(ui.actionButtonText),
                        modifier = Modifier
                            .wrapContentSize()
                            .clip(RoundedCornerShape(4))
                            .smartClickable(
                                onClick = remember(this@NotFinishedTransactionItem, notFinishedCallback) {
                                    { notFinishedCallback?.onTransactionClick(transaction) }
                                }
                            )
                            .padding(vertical = textPadding / 2),
                        color = animatedBackgroundColor,
                        style = title20Medium,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same weight rule as the header: the name fills the free width and the amount
                    // keeps its full size.
                    Text(
                        text = transaction.name,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Regular,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The amount is shown without a symbol. The currency and the hidden flag are
                    // handed to toBalanceState, which builds the displayed state.
                    BalanceText(
                        textStyle = title20Medium,
                        color = AppTheme.appColorScheme.textPrimary,
                        balanceTextState = transaction.toBalanceState(
                            addSymbol = false,
                            betCurrency = betCurrency,
                            isBalanceHidden = isBalanceHidden
                        )
                    )
                }

                // background is set before padding, so the coloured shape with 12 percent corners
                // covers the padding and forms a chip around the status text.
                Text(
                    text = stringResource(ui.shortStatusTextId),
                    modifier = Modifier
                        .background(
                            color = ui.statusBackgroundColor,
                            shape = RoundedCornerShape(12)
                        )
                        .padding(horizontal = itemSpacing, vertical = textPadding),
                    color = ui.statusTextColor,
                    style = body16Medium
                )
            }
        }
    }
}
