/*
 * Wraps one history entry that holds a system bet as a flexible list item, drawn as a
 * SystemPlacedBetCard. The card reaches its host only through the FlexibleCallback passed to
 * Content. Cast to HistoryContract, that callback formats the bet date and receives card taps and
 * cash-out taps. Cast to AbstractHistoryViewModel, it receives repeat and GIF taps.
 */
package com.work.app.ui.historyFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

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
import com.work.app.uiCoreCompose.components.betting.placedBet.SystemPlacedBetCard
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.sizeI

data class HistorySystemItem(
    private val item: HistoryItem,
    private val topMargin: UISpace,
    private val placedBet: PlacedBet.System,
    private val betCurrency: BetCurrency,
    private val userRounder: UserRounder,
    private val isRepeatVisible: Boolean,
    private val placedBetUIBundle: PlacedBetUIBundle,
    private val isCreateGifVisible: Boolean = true
) : FlexibleComposeItem {

    /**
     * The item is keyed by the history entry's id, not by the bet's number.
     */
    override val itemId: String = item.id

    /**
     * Horizontal padding is fixed, and only the top margin varies from item to item, through
     * topMargin.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // If the callback is null or not a HistoryContract, the date is empty and card and
        // cash-out taps do nothing.
        val historyCallback = callback as? HistoryContract
        val formattedTime = historyCallback?.formatDate(item.betDate).orEmpty()
        // Cash-out shows for every cashOut state except NotAllowed. Repeat and GIF taps do nothing
        // unless the callback is an AbstractHistoryViewModel.
        SystemPlacedBetCard(
            date = formattedTime,
            timestamp = item.number,
            onClick = { historyCallback?.onHistoryItemClick(item) },
            modifier = modifier
                .padding(horizontal = sizeI)
                .padding(top = topMargin.resolveAsDp()),
            isEnabled = true,
            placedBet = placedBet,
            placedBetUIBundle = placedBetUIBundle,
            repeatClick = { (callback as? AbstractHistoryViewModel)?.repeatBet(item) },
            isCashOutVisible = item.cashOut !is HistoryItemCashOut.NotAllowed,
            cashOut = { historyCallback?.onCashOutClick(item) },
            isRepeatVisible = isRepeatVisible,
            createGifClick = { (callback as? AbstractHistoryViewModel)?.onCreateGifClick(item) },
            isGifVisible = isCreateGifVisible,
        )
    }

    override fun isSelectable(): Boolean = false

    /**
     * Every instance returns the same value, the hash of this class, so the index marks the item
     * type rather than the entry.
     */
    override fun getIndex(): Int = HistorySystemItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false
}
