package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableLazyListState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems

/**
 * Content builder for a lazy column that flattens mixed Compose sections into sticky headers
 * and regular rows.
 */
class FlexibleLazyColumnContent(
    val items: List<FlexibleComposeItem>,
    val indexMap: Map<String, Int>?,
    val reorderState: ReorderableLazyListState?,
    val reorderable: Boolean,
    val headerModifier: () -> Modifier,
    val callback: FlexibleCallback?,
    val spacing: Dp,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        items.toPositionedItems().also { positionedItems ->
            positionedItems.forEach { item ->

                val currentItem = item.item.item
                // Same mapping as the row builder: uniqueId to its index in the list. It is skipped
                // when indexMap is null and never cleared here.
                (indexMap as? MutableMap<String, Int>)?.put(item.item.uniqueId, item.position.inList.value)
                // Enabled items render as sticky headers keyed by uniqueId. contentType is the
                // item's index, so items sharing an index share composition reuse.
                if (currentItem.isEnabled()) {
                    scope.stickyHeader(
                        key = item.item.uniqueId,
                        contentType = currentItem.getIndex(),
                        content = StickyHeaderContent(currentItem, reorderable, headerModifier, callback, item)
                    )
                } else {
                    // The reorderable wrapper needs both a selectable item and a non-null
                    // reorderState. Without a reorderState, every row uses the plain item even
                    // when reorderable is true.
                    if (currentItem.isSelectable() && reorderState != null) {
                        scope.item(
                            key = item.item.uniqueId,
                            contentType = currentItem.getIndex(),
                            content = ReorderableItemLambda(
                                item, reorderState, spacing, reorderable, headerModifier, currentItem, callback
                            )
                        )
                    } else {
                        // Plain rows still receive the reorderable flag, like headers do.
                        scope.item(
                            key = item.item.uniqueId,
                            contentType = currentItem.getIndex(),
                            content = FlexibleItemContent(currentItem, reorderable, headerModifier, callback, item)
                        )
                    }
                }
            }
        }
    }
}
