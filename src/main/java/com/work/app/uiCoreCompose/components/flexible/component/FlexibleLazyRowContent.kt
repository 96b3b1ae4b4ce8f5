/*
 * Adds FlexibleComposeItems to a LazyListScope, making each one a sticky header when isEnabled()
 * is true and a plain item otherwise. Items are first turned into positioned items. Each uniqueId
 * is used as the lazy key, so ids must not repeat within one list, and getIndex() is used as the
 * content type. Each item's position is passed to its Content, and its in-list index is written to
 * indexMap.
 */
package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems

class FlexibleLazyRowContent(
    val items: List<FlexibleComposeItem>,
    val indexMap: MutableMap<String, Int?>?,
    val animated: Boolean,
    val modifierProvider: LazyItemScope.(Int) -> Modifier,
    val callback: FlexibleCallback?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val contentPadding = defaultContentPadding
        items.toPositionedItems().also { positionedItems ->
            positionedItems.forEach { item ->

                val currentItem = item.item.item
                // Entries are added or overwritten but never removed, so ids from an earlier item
                // list stay in the map; a null map skips this step.
                indexMap?.put(
                    item.item.uniqueId,
                    item.position.inList.value
                )
                // Enabled items pin to the row's leading edge while later items scroll past them.
                if (currentItem.isEnabled()) {
                    scope.stickyHeader(
                        key = item.item.uniqueId,
                        contentType = currentItem.getIndex()
                    ) {
                        currentItem.Content(
                            modifier = if (animated) {
                                // modifierProvider runs with the item's LazyItemScope as receiver
                                // and gets the total item count, not this item's index, so with 5
                                // items every call gets 5. When animated is true, animateItem() is
                                // added so keyed items animate when inserted, removed or moved.
                                modifierProvider(this, positionedItems.size).animateItem()
                            } else {
                                modifierProvider(this, positionedItems.size)
                            },
                            callback = callback,
                            position = item.position
                        )
                    }
                } else {
                    // Plain items use the same modifier and position logic as headers; only the
                    // scope call differs.
                    scope.item(key = item.item.uniqueId, contentType = currentItem.getIndex()) item@{
                        currentItem.Content(
                            modifier = if (animated) {
                                modifierProvider(this, positionedItems.size).animateItem()
                            } else {
                                modifierProvider(this, positionedItems.size)
                            },
                            callback = callback,
                            position = item.position
                        )
                    }
                }
            }
        }
    }
}
