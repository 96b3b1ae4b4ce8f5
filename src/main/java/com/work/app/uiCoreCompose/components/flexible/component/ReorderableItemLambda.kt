package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableItem
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableLazyListState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithPosition

/**
 * 以 [ReorderableItem] 包裝 item，使其可被拖曳排序
 */
internal fun ReorderableItemLambda(
    position: ItemWithPosition,
    reorderState: ReorderableLazyListState,
    spacing: Dp,
    animated: Boolean,
    modifierProvider: () -> Modifier,
    item: FlexibleComposeItem,
    callback: FlexibleCallback?,
): @Composable LazyItemScope.() -> Unit = {
    ReorderableItem(
        reorderState,
        position.item.uniqueId,
        null,
        null,
        false,
        ReorderableItemContent(
            elevation = spacing,
            animated = animated,
            scope = this,
            modifierProvider = modifierProvider,
            item = item,
            callback = callback,
            position = position,
        ),
    )
}
