/*
 * Renders the user's bonuses as a titled, horizontally scrolling row inside a flexible list. A
 * title row shows a label and the number of bonuses. Below it, FlexibleLazyRow gets the same
 * BonusItem list and the callback this item received, and draws each card. The item reports itself
 * as neither selectable nor enabled, and the only callback wiring is the one passed on to the row.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.headerBottomPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class BalanceHeaderBonusesItem(
    val list: ArrayList<BonusItem>
) : FlexibleComposeItem {
    /**
     * Taken from the class, so every instance returns the same index whatever bonuses it holds;
     * two such items in one list could not be told apart by it.
     */
    override fun getIndex(): Int = BalanceHeaderBonusesItem::class.java.hashCode()
    /**
     * Also based on the type, so the id stays the same when the bonus list changes and the item
     * keeps its identity across updates.
     */
    override val itemId: String = BalanceHeaderBonusesItem::class.java.name
    /**
     * Both flags are false, so the header block does not act as a selectable or enabled entry
     * itself.
     */
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        onListCallback: FlexibleCallback?,
        itemPosition: FlexibleItemPosition
    ) {
        // Stacks the title row above the horizontal list, starting at the top.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Uses contentPadding on the start, top and end, and headerBottomPadding below to set
            // the gap between the title and the cards.
            Row(
                modifier = Modifier.padding(
                    start = contentPadding,
                    top = contentPadding,
                    end = contentPadding,
                    bottom = headerBottomPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.my_bonuses),
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Bold
                )
                // The count is the list size, so three bonuses show "3" next to the title.
                Text(
                    text = list.size.toString(),
                    color = AppTheme.appColorScheme.textSecondary,
                    style = display20Regular
                )
            }

            // The horizontal padding equals the title row's start and end padding, so the first
            // card lines up with the title text.
            FlexibleLazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                items = list,
                callback = onListCallback,
                contentPadding = PaddingValues(horizontal = contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            )
        }
    }
}
