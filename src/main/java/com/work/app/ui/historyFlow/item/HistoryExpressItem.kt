/*
 * Renders one settled express bet in the history list as a flexible compose item by handing its
 * fields to ExpressPlacedBetComponent. Content casts the untyped callback to HistoryContract for
 * date formatting and the click, cash-out and details handlers, and to AbstractHistoryViewModel
 * for the repeat and GIF actions. If the callback is neither, the date is empty and those taps do
 * nothing. Equality comes from the data class, while hashCode and toString are written by hand and
 * add a fixed GIF-visible flag to the constructor properties.
 */
package com.work.app.ui.historyFlow.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.api.model.HistoryItem
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.PlacedBet
import com.work.app.model.BetCurrency
import com.work.app.model.PlacedBetUIBundle
import com.work.app.model.UISpace
import com.work.app.model.resolveAsDp
import com.work.app.ui.historyFlow.HistoryContract
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.betting.placedBet.ExpressPlacedBetComponent
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class HistoryExpressItem(
    val item: HistoryItem,
    val topMargin: UISpace,
    val placedBet: PlacedBet.Express,
    val betCurrency: BetCurrency,
    val userRounder: UserRounder,
    val isRepeatVisible: Boolean,
    val placedBetUIBundle: PlacedBetUIBundle,
    val isFractionalCoefficients: Boolean,
) : FlexibleComposeItem {
    /**
     * List identity follows the history record's id, so two items built from the same record share
     * an id even when their other fields differ.
     */
    override val itemId = item.id

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // This is a safe cast: a null callback or any other type yields null, and the
        // HistoryContract handlers below then become no-ops.
        val historyContract = callback as? HistoryContract
        val date = historyContract?.formatDate(item.betDate) ?: ""
        val number = item.number
        // Each handler is remembered with historyContract and this as keys. Because this is a data
        // class, a change in any constructor property rebuilds the lambdas, while recomposition
        // with equal data keeps the same instances. The card is expanded for every cash-out state
        // except NotAllowed.
        ExpressPlacedBetComponent(
            date = date,
            placedBetId = number,
            modifier = modifier
                .padding(horizontal = 8.dp)
                .padding(top = topMargin.resolveAsDp()),
            onClick = remember(historyContract, this) {
                {
                    historyContract?.onHistoryItemClick(item)
                }
            },
            placedBet = placedBet,
            placedBetUIBundle = placedBetUIBundle,
            cashOut = remember(historyContract, this) {
                {
                    historyContract?.onCashOutClick(item)
                }
            },
            isExpanded = item.cashOut !is HistoryItemCashOut.NotAllowed,
            onTopExpressHintClicked = remember(historyContract, this) {
                {
                    historyContract?.onBetDetailsClick(item)
                }
            },
            isSelected = isRepeatVisible,
            repeatClick = remember(historyContract, this) {
                {
                    (callback as? AbstractHistoryViewModel)?.repeatBet(item)
                }
            },
            isEnabled = true,
            createGifClick = remember(historyContract, this) {
                {
                    (callback as? AbstractHistoryViewModel)?.onCreateGifClick(item)
                }
            },
            showDelete = isFractionalCoefficients,
        )
    }

    /**
     * The index comes from the class, not the instance, so every HistoryExpressItem reports the
     * same index.
     */
    override fun getIndex(): Int =
        this.javaClass.hashCode()
    override fun isSelectable(): Boolean =
        false
    override fun isEnabled(): Boolean =
        false

    // The GIF button is always visible here, yet it still counts towards hashCode and toString.
    override fun hashCode(): Int {
        // The properties are folded with the multiplier 31 in declaration order, so equal items
        // produce equal results: each term comes from a property that the generated equals also
        // compares.
        var result = item.hashCode()
        result = 31 * result + topMargin.hashCode()
        result = 31 * result + placedBet.hashCode()
        result = 31 * result + betCurrency.hashCode()
        result = 31 * result + userRounder.hashCode()
        result = 31 * result + isRepeatVisible.hashCode()
        result = 31 * result + placedBetUIBundle.hashCode()
        // This term adds the same constant for every instance, so it shifts all hashes alike and
        // never separates items that equals treats as equal.
        result = 31 * result + true.hashCode()
        result = 31 * result + isFractionalCoefficients.hashCode()
        return result
    }

    /**
     * isCreateGifVisible is printed as a literal true, and that name is not a constructor
     * property.
     */
    override fun toString(): String =
        "HistoryExpressItem(item=$item, topMargin=$topMargin, placedBet=$placedBet, " +
            "betCurrency=$betCurrency, userRounder=$userRounder, isRepeatVisible=$isRepeatVisible, " +
            "placedBetUIBundle=$placedBetUIBundle, isCreateGifVisible=true, " +
            "isFractionalCoefficients=$isFractionalCoefficients)"
}
