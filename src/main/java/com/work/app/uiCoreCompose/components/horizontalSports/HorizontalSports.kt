/*
 * Draws a full-width horizontal lazy row of sport items and scrolls it to a sport whenever the
 * contract emits one on its event flow. The row gets the shared list state and a key-to-index map
 * that it fills. The effect looks up the emitted sport's key in that map and animates a scroll
 * that centres the found index.
 */
package com.work.app.uiCoreCompose.components.horizontalSports

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.components.horizontalSports.item.SportItem
import com.work.app.uiCoreCompose.components.list.animateScrollAndCentralizeItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun HorizontalSports(
    modifier: Modifier = Modifier,
    items: List<FlexibleComposeItem>,
    contract: HorizontalSportsContract
) {
    val state = rememberLazyListState()

    val scope = rememberCoroutineScope()

    // Filled by the row with each item's key and its position, used to scroll to a selected sport
    val keyToIndexMap = remember {
        hashMapOf<String, Int?>()
    }

    // Collection restarts only when the contract instance changes. Each scroll runs in its own
    // coroutine from the remembered scope, so when collectLatest cancels the handling of an
    // earlier sport, a scroll that has already started goes on.
    LaunchedEffect(contract) {
        contract.eventFlow.collectLatest { sport: Sport ->
            scope.launch {
                // Joins SportItem's class name and the sport id, for example id 7 gives the class
                // name followed by "_7". The lookup works only if the row stores its keys in this
                // same form, and a missing key passes a null index to the scroll.
                val key = "${SportItem::class.java.name}_${sport.id}"
                val index = keyToIndexMap[key]
                state.animateScrollAndCentralizeItem(index)
            }
        }
    }

    FlexibleLazyRow(
        modifier = modifier
            .fillMaxWidth()
            .testTag(TEST_TAG),
        listState = state,
        items = items,
        callback = contract,
        indexMap = keyToIndexMap
    )
}

const val TEST_TAG = "container:live_header_sports_filter"
