@file:JvmName("FlexibleLazyColumnKt")

package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableLazyListState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.theme.DefaultItemElevation

/**
 * This single instance is shared by every call that omits contentPadding.
 */
val ZeroPadding =  PaddingValues(0.dp)

/**
 * 通用 LazyColumn 容器
 *
 * 功能：
 * - 顯示 items 集合（每個 item 必須實作 [FlexibleComposeItem]）
 * - 支援 reverseLayout（由底部開始排列）
 * - 可選支援 reorderable（拖曳排序）
 * - 內建動畫效果（可透過 parent 控制關閉）
 *
 * @param spacing 大於 0 時，拖曳中的 item 會顯示陰影
 * @param enabled 是否倒序顯示（true = reverseLayout）
 * @param indexMap 外部提供的 index 對應表
 */
@Composable
fun FlexibleLazyColumn(
    modifier: Modifier = Modifier,
    items: List<FlexibleComposeItem>,
    listState: LazyListState = rememberLazyListState(),
    callback: FlexibleCallback?,
    enabled: Boolean = false,
    header: () -> Modifier = remember { { Modifier } },
    contentPadding: PaddingValues = ZeroPadding,
    reorderable: Boolean = true,
    reorderState: ReorderableLazyListState? = null, // 拖曳排序狀態
    spacing: Dp = DefaultItemElevation,
    userScrollEnabled: Boolean = true,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    indexMap: Map<String, Int>? = null,
    addArtificialLastItem: Boolean = false,
) {
    // The content lambda is rebuilt only when one of these keys changes. Because header is a key,
    // passing a new lambda on each recomposition rebuilds all content; the default is remembered
    // to avoid that. The parameters left out of the keys go straight to LazyColumn.
    val content = remember(
        items,
        indexMap,
        reorderable,
        reorderState,
        header,
        callback,
        spacing,
    ) {
        // spacing is passed on as the drag shadow elevation, not as a gap between items.
        FlexibleLazyColumnContent(
            items = items,
            indexMap = indexMap,
            reorderState = reorderState,
            reorderable = reorderable,
            headerModifier = header,
            callback = callback,
            spacing = spacing,
        )
    }

    // enabled drives reverseLayout: true lays items out starting from the bottom.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = enabled,
        verticalArrangement = verticalArrangement,
        userScrollEnabled = userScrollEnabled,
        // The artificial last item is one viewport of blank space, so the list can scroll its last
        // real item up to the top.
        content = if (addArtificialLastItem) fun LazyListScope.() { content(this); item { Spacer(Modifier.fillParentMaxHeight()) } } else content,
    )
}
