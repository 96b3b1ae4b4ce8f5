/*
 * Shows a horizontal, scrollable strip of list items, such as pending transaction cards, inside
 * one row of a flexible list. Content forwards the items and the parent's callback to
 * FlexibleLazyRow, so the nested items get the same callback. animateContentSize smooths height
 * changes when items are added or removed.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.edgePadding
import java.util.ArrayList

/**
 * Equality compares the list contents, so two items holding equal lists count as the same.
 */
data class NotFinishedTransactionsItem(
    val list: ArrayList<FlexibleComposeItem>
) : FlexibleComposeItem {

    /**
     * The class name is a fixed id, so all instances share it.
     */
    override val itemId: String = NotFinishedTransactionsItem::class.java.name

    override fun isEnabled(): Boolean = false

    /**
     * Like itemId, this is per class and is identical for every instance.
     */
    override fun getIndex(): Int = NotFinishedTransactionsItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition
    ) {
        FlexibleLazyRow(
            items = list,
            callback = callback,
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(),
            contentPadding = PaddingValues(
                start = edgePadding,
                top = 0.dp,
                end = edgePadding,
                bottom = edgePadding
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        )
    }
}
