/*
 * Adds one lazy grid item per positioned flexible item, in list order; an instance is used as a
 * LazyGridScope builder function.
 */
package com.work.app.ui.webGamesFlow

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithPosition

class WebGamesGridItems(
    private val items: List<ItemWithPosition>,
    private val contract: WebGamesContract,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // The uniqueId becomes the grid key, so ids must not repeat, because lazy grids reject
        // duplicate keys.
        items.forEach { flexibleItem ->
            scope.item(
                contentType = flexibleItem.item.item.contentType,
                key = flexibleItem.item.uniqueId,
                span = { flexibleItem.item.item.span },
                content = { flexibleItem.item.item.Content(contract, flexibleItem) }
            )
        }
    }
}
