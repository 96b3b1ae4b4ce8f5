/*
 * Wraps one single-bet history record as a flexible list item that draws itself with
 * OrdinarPlacedBetComponent. The list keys rows by itemId, groups them by getIndex, compares them
 * with equals and hashCode, and calls Content to draw them. Content reaches the screen logic only
 * through the callback it gets. A HistoryContract callback formats the date and handles clicks,
 * and an AbstractHistoryViewModel callback also handles the GIF action. Any other callback still
 * draws the row, with a blank date and actions that do nothing.
 */
package com.work.app.ui.historyFlow.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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
import com.work.app.uiCoreCompose.components.betting.placedBet.OrdinarPlacedBetComponent
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

class HistoryOrdinarItem(
    val item: HistoryItem,
    val topMargin: UISpace,
    val placedBet: PlacedBet.Ordinar,
    val betCurrency: BetCurrency,
    val userRounder: UserRounder,
    val isQrCodeVisible: Boolean,
    val placedBetUIBundle: PlacedBetUIBundle,
    val isFractionalCoefficients: Boolean
) : FlexibleComposeItem {
    /**
     * The history record id, so the key stays stable while the content changes.
     */
    override val itemId: Any get() {
        return item.id
    }

    /**
     * Every instance returns the same value during a run, because it comes from the class object's
     * hash and not from any field.
     */
    override fun getIndex(): Int = HistoryOrdinarItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The safe cast gives null for a null or unrelated callback, so each contract call below
        // is then skipped.
        val contract = callback as? HistoryContract
        val date = contract?.formatDate(item.betDate) ?: ""
        // The top margin is added after the fixed 8 dp side padding. Cash-out is enabled for every
        // cash-out state except NotAllowed. The QR action passes this whole list item, not just
        // the history record.
        OrdinarPlacedBetComponent(
            date = date,
            timestamp = item.number,
            onClick = { contract?.onHistoryItemClick(item) },
            modifier = modifier
                .padding(horizontal = 8.dp)
                .padding(top = topMargin.resolveAsDp()),
            isSettled = item.isRealMatch,
            placedBet = placedBet,
            placedBetUIBundle = placedBetUIBundle,
            createGifClick = { (callback as? AbstractHistoryViewModel)?.onCreateGifClick(item) },
            isCashOutEnabled = item.cashOut !is HistoryItemCashOut.NotAllowed,
            cashOut = { contract?.onCashOutClick(item) },
            createQRCodeClick = { contract?.onQrCodeClick(this) },
            isQRCodeEnabled = isQrCodeVisible,
            isCoefficientFormatted = isFractionalCoefficients,
        )
    }

    /**
     * All eight constructor properties take part, including betCurrency and userRounder, which
     * Content never reads. A change to either one still makes two items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryOrdinarItem) return false
        if (item != other.item) return false
        if (topMargin != other.topMargin) return false
        if (placedBet != other.placedBet) return false
        if (betCurrency != other.betCurrency) return false
        if (userRounder != other.userRounder) return false
        if (isQrCodeVisible != other.isQrCodeVisible) return false
        if (placedBetUIBundle != other.placedBetUIBundle) return false
        if (isFractionalCoefficients != other.isFractionalCoefficients) return false
        return true
    }

    /**
     * The hash mixes the same properties in the usual multiply-by-31 chain, plus one constant
     * term. That term shifts every hash the same way, so equal items still hash equal.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + topMargin.hashCode()
        result = 31 * result + placedBet.hashCode()
        result = 31 * result + betCurrency.hashCode()
        result = 31 * result + userRounder.hashCode()
        result = 31 * result + isQrCodeVisible.hashCode()
        result = 31 * result + placedBetUIBundle.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + isFractionalCoefficients.hashCode()
        return result
    }

    /**
     * The isCreateGifVisible entry is always printed as true and matches no property.
     */
    override fun toString(): String {
        return "HistoryOrdinarItem(item=$item, topMargin=$topMargin, placedBet=$placedBet, betCurrency=$betCurrency, userRounder=$userRounder, isQrCodeVisible=$isQrCodeVisible, placedBetUIBundle=$placedBetUIBundle, isCreateGifVisible=true, isFractionalCoefficients=$isFractionalCoefficients)"
    }
}
