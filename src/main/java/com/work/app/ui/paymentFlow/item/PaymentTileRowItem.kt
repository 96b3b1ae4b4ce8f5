/*
 * Renders one row of payment tiles as a flexible list item, laying each tile out as an equal-width
 * card. The item's id comes only from the tiles' uiOrder values. Equality and hashing compare all
 * four constructor values, so a changed tile, language, rounder or currency counts as new content.
 * Clicks go through the flexible callback cast to PaymentsContract, and do nothing when it is not
 * one.
 */
package com.work.app.ui.paymentFlow.item

import com.work.app.ui.paymentFlow.PaymentsContract
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.BetCurrency
import com.work.app.model.Language
import com.work.app.uiCore.UserRounder
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

class PaymentTileRowItem(
    val tiles: List<PaymentTile>,
    val language: Language,
    val userRounder: UserRounder,
    val betCurrency: BetCurrency,
) : FlexibleComposeItem {

    /**
     * Joins each tile's uiOrder, so orders 3 and 4 give "tiles:3,4" and the id stays the same when
     * only payment data or the favorite flag change; an empty list gives "tiles:".
     */
    private val stableId = "tiles:${tiles.joinToString(",") { it.uiOrder.toString() }}"

    override val itemId: Any get() = stableId
    /**
     * Every row returns the same index, taken from the class hash code rather than the row's
     * position.
     */
    override fun getIndex(): Int = PaymentTileRowItem::class.java.hashCode()


    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        flexibleCallback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // remember is keyed on the callback and the tile, so each card keeps the same click
            // lambda across recompositions until one of them changes.
            tiles.forEach { tile ->
                val onClick: () -> Unit = remember(flexibleCallback, tile) {
                    { (flexibleCallback as? PaymentsContract)?.onPaymentClicked(tile.uiOrder, tile.payment) }
                }

                // Each card has weight 1, so two tiles split the row width equally after the 8 dp
                // gap.
                PaymentTileCard(
                    tile = tile,
                    language = language,
                    rounder = userRounder,
                    currency = betCurrency,
                    onItemSelect = onClick,
                    modifier = Modifier.weight(weight = 1f, fill = true)
                )
            }
            // A single tile keeps only half of the row width
            if (tiles.size == 1)Spacer(Modifier.weight(1f, fill = true))
        }
    }

    /**
     * Combines the fields with multiplier 31 in the same order that equals compares them, so equal
     * items get equal hashes.
     */
    override fun hashCode(): Int {
        return ((tiles.hashCode() * 31 + language.hashCode()) * 31 + userRounder.hashCode()) * 31 + betCurrency.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTileRowItem) return false
        if (tiles != other.tiles) return false
        if (language != other.language) return false
        if (userRounder != other.userRounder) return false
        if (betCurrency != other.betCurrency) return false
        return true
    }

    override fun toString(): String {
        return "PaymentTileRowItem(tiles=$tiles, language=$language, userRounder=$userRounder, betCurrency=$betCurrency)"
    }
}
