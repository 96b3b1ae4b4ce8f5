/*
 * Feeds the items of an InformersItem into a LazyListScope. invoke pairs each item with its list
 * position, then adds one entry per item. Each entry is keyed by the item's unique id, typed by
 * getIndex and drawn by the item's own Content with the shared callback.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems

internal class InformersLazyRowContent(
    private val informersItem: InformersItem,
    private val callback: FlexibleCallback?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val positionedItems = informersItem.items.toPositionedItems()
        positionedItems.forEach { positionedItem ->
            val uniqueItem = positionedItem.item
            val item = uniqueItem.item
            scope.item(
                key = uniqueItem.uniqueId,
                contentType = item.getIndex()
            ) {
                // The position comes from the first entry whose item is equal to this one, not
                // from positionedItem itself.
                item.Content(
                    modifier = Modifier,
                    callback = callback,
                    position = positionedItems.first { it.item.item == item }.position
                )
            }
        }
    }
}
