/*
 * Shows the system bet variants from uiState as a fixed-width, scrollable column of
 * SystemVariantItem rows, each drawn against the currently selected variant. Clicks go up through
 * onVariantClick unchanged. Because the highlighted selection comes only from uiState, a click
 * changes the highlight only after the caller updates that state.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.api.model.SystemVariant
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.uiCoreCompose.components.scroll.verticalScrollbar
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun SystemVariantsList(
    scrollState: ScrollState, uiState: State<BasketUiState>, onVariantClick : (SystemVariant) -> Unit
) {
    // The column is 280 dp wide and grows with its rows up to 166 dp. Beyond that height the rows
    // scroll through scrollState, which the scrollbar also reads.
    Column(
        modifier = Modifier
            .width(280.dp)
            .heightIn(max = 166.dp)
            .wrapContentHeight()
            .verticalScroll(scrollState)
            .verticalScrollbar(scrollState, AppTheme.appColorScheme.scrollbarColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reading uiState.value here makes this scope recompose when the variants or the selection
        // change. An empty variants list yields an empty column.
        uiState.value.systemContent.variants.forEach { systemItem ->
            SystemVariantItem(
                variant = systemItem,
                onVariantSelected = onVariantClick,
                selectedVariant = uiState.value.systemContent.selectedVariant
            )
        }
    }
}
