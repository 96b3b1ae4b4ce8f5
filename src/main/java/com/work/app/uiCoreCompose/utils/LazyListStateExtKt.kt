/*
 * Copies a lazy list's layout position into a ScrollState.
 */
package com.work.app.uiCoreCompose.utils

import androidx.compose.foundation.lazy.LazyListState

/**
 * With no visible items, the last index falls back to the first and isIdle becomes true.
 */
fun LazyListState.toScrollState() = ScrollState(
    totalCount = layoutInfo.totalItemsCount,
    firstVisibleIndex = firstVisibleItemIndex,
    lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
        ?: firstVisibleItemIndex,
    isIdle = layoutInfo.visibleItemsInfo.lastOrNull() == null
)
