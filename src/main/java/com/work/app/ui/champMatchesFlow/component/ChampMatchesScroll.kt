/*
 * Scrolls the championship list to the pending selected index, reading the content items and the
 * target from their state holders at call time; being suspend, it must run inside a coroutine.
 */
package com.work.app.ui.champMatchesFlow.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.work.app.ui.champMatchesFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.list.scrollToSelectedItem

suspend fun scrollToSelectedChampMatch(
    listState: LazyListState,
    density: Density,
    contentState: MutableState<ContentUiState>,
    pendingSelectedIndex: MutableState<Int?>,
) {
    listState.scrollToSelectedItem(
        density = density,
        flatList = contentState.value.contentItems,
        targetIndex = pendingSelectedIndex.value
    )
}
