/*
 * Wraps a LazyRow, passing its layout and scroll settings straight through and filling it with a
 * FlexibleLazyRowContent builder. Each time the row's content lambda runs, a new builder is made
 * and called with the row's LazyListScope. autoScroll is not a scroll setting: it becomes the
 * builder's flag for animating items. When indexMap is given, the builder fills it with each
 * item's uniqueId and that item's position in the list.
 */
package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * A [LazyRow] that renders [FlexibleComposeItem]s as sticky headers or regular items.
 */
@Composable
fun FlexibleLazyRow(
    modifier: Modifier,
    items: List<FlexibleComposeItem>,
    listState: LazyListState = rememberLazyListState(),
    callback: FlexibleCallback?,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    itemContent: LazyItemScope.(Int) -> Modifier = { Modifier },
    reverseLayout: Boolean = false,
    contentPadding: PaddingValues = defaultContentPadding,
    autoScroll: Boolean = true,
    userScrollEnabled: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal =
        if (!reverseLayout) Arrangement.Start else Arrangement.End,
    indexMap: MutableMap<String, Int?>? = null
) {
    // horizontalArrangement defaults to Start for normal layout and End when reverseLayout is
    // true, so packed items stay at the side the row starts from.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled
    ) {
        // The builder is itself a function of LazyListScope, so calling it with this adds every
        // item to this row; itemContent becomes its modifierProvider.
        FlexibleLazyRowContent(
            items,
            indexMap,
            autoScroll,
            itemContent,
            callback
        )(this)
    }
}

/**
 * Empty PaddingValues means zero padding on every side; the row content builder also reads it.
 */
val defaultContentPadding: PaddingValues = PaddingValues()
