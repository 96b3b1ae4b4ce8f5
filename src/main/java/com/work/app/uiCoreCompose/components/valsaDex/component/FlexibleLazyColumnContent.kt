package com.work.app.uiCoreCompose.components.valsaDex.component

import androidx.compose.foundation.lazy.LazyListScope
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableLazyListState
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.util.toPositionedItems

/**
 * Content builder for a lazy column that flattens mixed Compose sections into sticky headers
 * and regular rows.
 */
class FlexibleLazyColumnContent(
    val items: List<FlexibleComposeItem>,
    val indexMap: MutableMap<String, Int?>?,
    val reorderState: ReorderableLazyListState?,
    val reorderable: Boolean,
    val onDragEnd: () -> Unit,
    val callback: ValsaDexCallback,
    val spacing: Float,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val contentPadding = ZeroPadding
        items.toPositionedItems().also { positionedItems ->
            positionedItems.forEach { item ->

                val currentItem = item.item.item
                // Same mapping as the row builder: uniqueId to positionInList. It is skipped when
                // indexMap is null and never cleared here.
                indexMap?.put(item.item.uniqueId, item.position.positionInList)
                // Enabled items render as sticky headers keyed by uniqueId. contentType is the
                // item's index, so items sharing an index share composition reuse.
                if (currentItem.isEnabled()) {
                    scope.stickyHeader(
                        key = item.item.uniqueId,
                        contentType = currentItem.index
                    ) {
                        FlexibleLazyColumnStickyHeader(
                            item = currentItem,
                            reorderable = reorderable,
                            onDragEnd = onDragEnd,
                            callback = callback,
                            position = item.position
                        )
                    }
                } else {
                    // The reorderable wrapper needs both a selectable item and a non-null
                    // reorderState. Without a reorderState, every row uses the plain item even
                    // when reorderable is true.
                    if (currentItem.isSelectable() && reorderState != null) {
                        scope.item(key = item.item.uniqueId, contentType = currentItem.index) item@{
                            FlexibleLazyColumnReorderableItem(
                                item = item,
                                reorderState = reorderState,
                                spacing = spacing,
                                reorderable = reorderable,
                                onDragEnd = onDragEnd,
                                currentItem = currentItem,
                                callback = callback
                            )
                        }
                    } else {
                        // Plain rows still receive the reorderable flag and onDragEnd, like
                        // headers do.
                        scope.item(key = item.item.uniqueId, contentType = currentItem.index) item@{
                            FlexibleLazyColumnItem(
                                item = item,
                                reorderable = reorderable,
                                onDragEnd = onDragEnd,
                                callback = callback,
                                currentItem = currentItem
                            )
                        }
                    }
                }
            }
        }
    }
}
