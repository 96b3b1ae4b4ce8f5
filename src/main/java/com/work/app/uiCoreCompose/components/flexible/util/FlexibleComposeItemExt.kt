/*
 * Turns a list of FlexibleComposeItem into positioned items in three passes. The first pass keeps
 * only the first item for each getKey() value. The second pass splits what is left into runs,
 * where an item joins the current run when isSameType holds against the item before it. The last
 * pass numbers every item across all kept items and within its own run.
 */
package com.work.app.uiCoreCompose.components.flexible.util

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithPosition
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithUniqueId

fun List<FlexibleComposeItem>.toPositionedItems(): List<ItemWithPosition> {
    if (this.isEmpty()) return emptyList()
    val ids: HashSet<String> = hashSetOf()

    // For keys A, B, A, C, the second A is skipped, which leaves three items.
    val uniqueItems: List<ItemWithUniqueId> = arrayListOf<ItemWithUniqueId>().apply {
        for (i in this@toPositionedItems) {
            i.getKey().let { k ->
                if (ids.contains(k).not()) {
                    ids.add(k)
                    add(ItemWithUniqueId(i, k))
                }
            }
        }
    }

    // Consecutive items of the same type are collected into one group
    val flatTree = arrayListOf<ArrayList<ItemWithUniqueId>>().apply {
        // At index 0 the previous item is null; if isSameType accepts null, lastOrNull() is null
        // and a first run is created.
        uniqueItems.forEachIndexed { index, item ->
            if (item.item.isSameType(uniqueItems.getOrNull(index - 1)?.item))
                (lastOrNull() ?: arrayListOf<ItemWithUniqueId>().also { add(it) }).add(item)
            else add(arrayListOf(item))
        }
    }

    val result = mutableListOf<ItemWithPosition>()
    var sum = 0
    // Runs [X, X] and [Y] give list positions 0/3, 1/3 and 2/3, and group positions 0/2, 1/2 and
    // 0/1.
    flatTree.forEach { list ->
        list.forEachIndexed { i, item ->
            result.add(
                ItemWithPosition(
                    item,
                    FlexibleItemPosition(
                        FlexibleItemPosition.Position(sum, uniqueItems.size),
                        FlexibleItemPosition.Position(i, list.size),
                    )
                )
            )
            sum++
        }
    }
    return result
}
