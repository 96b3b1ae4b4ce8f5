/*
 * Adds one lazy-list item for each element of the express-bonus state, reading `State.value` each
 * time the block is invoked with a `LazyListScope`. Each element is paired with its list position,
 * which goes to its `Content` together with the shared callback.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.work.app.ui.basketFlow.model.ExpressBonusState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems

class ExpressBonusItemsBlock(
    private val expressBonusState: State<ExpressBonusState>,
    private val callback: FlexibleCallback,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        for (itemWithPosition in expressBonusState.value.elements.toPositionedItems()) {
            val uniqueItem = itemWithPosition.item
            val flexibleItem = uniqueItem.item
            // `uniqueId` is the key, so items keep their identity when the list changes.
            // `contentType` groups the items by the value of `getIndex`.
            scope.item(
                key = uniqueItem.uniqueId,
                contentType = flexibleItem.getIndex(),
            ) {
                flexibleItem.Content(
                    modifier = Modifier,
                    callback = callback,
                    position = itemWithPosition.position,
                )
            }
        }
    }
}
