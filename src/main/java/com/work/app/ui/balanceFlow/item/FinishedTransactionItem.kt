/*
 * Renders one completed balance transaction as a card row inside a flexible list. The card's
 * shape, divider and padding come from the item's list position. The row shows a deposit or
 * withdrawal icon, the transaction name and formatted date, and the amount. Taps are passed to the
 * list callback only when that callback is a BalanceContract. The currency and the hidden-balance
 * flag are supplied by whoever builds the item.
 */
package com.work.app.ui.balanceFlow.item

import com.work.app.ui.balanceFlow.BalanceContract
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.api.model.Transaction
import com.work.app.model.BetCurrency
import com.work.app.model.toBalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceText
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.columnSpacing
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconSpacing
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate

/**
 * As a data class, equality covers all four properties, so items with the same transaction but a
 * different currency or hidden-balance flag compare as unequal.
 */
data class FinishedTransactionItem(
    val isLast: Boolean,
    val betCurrency: BetCurrency,
    val transaction: Transaction,
    val isBalanceHidden: Boolean,
) : FlexibleComposeItem {

    /**
     * The list identifies the row by the transaction's own id, so two items built from
     * transactions with the same id share an identity.
     */
    override val itemId = transaction.id
    /**
     * The item reports itself as neither selectable nor enabled to the list; the tap is handled by
     * the card's onClick below.
     */
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false
    /**
     * Hashes the Class object, not the data, so every instance of this type returns the same value
     * within a run.
     */
    override fun getIndex(): Int = FinishedTransactionItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The island type is worked out once from the position and then drives the card type,
        // divider and content padding below.
        val islandType: IslandType = position.islandTypeForPosition()
        val itemModifier = modifier
            .padding(horizontal = verticalPadding)
            .fillMaxWidth()

        // The lambda is remembered per callback and item instance, so a new item or callback
        // creates a new lambda. If the callback is null or not a BalanceContract, the safe cast
        // yields null and a tap does nothing.
        IslandCard(
            modifier = itemModifier,
            type = islandType,
            onClick = remember<() -> Unit>(callback, this) { { (callback as? BalanceContract)?.onTransactionClick(transaction) } },
            divider = islandType.secondaryDividerFor(),
            contentPadding = islandType.islandTypePadding(),
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // tint is Color.Unspecified so the drawable keeps its own colours. Deposits get a
                // green circle at 20% alpha, and withdrawals get the theme's icon background.
                Icon(
                    painter = painterResource(id = if (transaction.isDeposit) R.drawable.ic_deposit else R.drawable.ic_withdraw),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .background(
                            if (transaction.isDeposit) green.copy(alpha = 0.2f) else AppTheme.appColorScheme.iconBackground,
                            shape = CircleShape
                        )
                        .padding(6.dp),
                    tint = Color.Unspecified
                )
                // This column and the BalanceText both use weight 1f, so they split the width left
                // after the fixed 36dp icon equally.
                Column(
                    modifier = Modifier
                        .padding(
                            start = iconSpacing,
                            end = verticalPadding,
                        )
                        .weight(1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(columnSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Keyed on the transaction, so the date is re-formatted only when the
                    // transaction changes, using the pattern day.month.year hours:minutes.
                    val date = remember(
                        transaction,
                    ) {
                        transaction.date.formatDate(createDateFormat("dd.MM.yyyy HH:mm"))
                    }

                    // The name may wrap to two lines before it is cut with an ellipsis, while the
                    // date stays on one line.
                    Text(
                        text = transaction.name,
                        color = AppTheme.appColorScheme.textPrimary,
                        style = display20Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Text(
                        text = date,
                        color = AppTheme.appColorScheme.textSecondary,
                        style = body16Regular,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // The amount is built without a currency symbol and is masked when isBalanceHidden
                // is true. Deposits are drawn green, and other transactions use the secondary text
                // colour.
                BalanceText(
                    modifier = Modifier
                        .weight(1f),
                    maxLines = 1,
                    color = if (transaction.isDeposit) green else AppTheme.appColorScheme.textSecondary,
                    textStyle = display20Medium,
                    overflow = TextOverflow.Ellipsis,
                    balanceTextState = transaction.toBalanceState(
                        addSymbol = false,
                        betCurrency = betCurrency,
                        isBalanceHidden = isBalanceHidden
                    ),
                    alignment = Alignment.TopEnd
                )
            }
        }
    }
}
