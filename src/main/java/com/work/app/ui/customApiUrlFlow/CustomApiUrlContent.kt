/*
 * Shows the custom API URL screen: a scaffold with a top bar titled after the label, for example
 * Custom "Main", over a lazy list of items from the view model. The view model serves both as the
 * item source, through its items flow, and as the list callback, so row actions go back to it.
 */
package com.work.app.ui.customApiUrlFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold

@Composable
fun CustomApiUrlContent(
    label: String,
    modifier: Modifier,
    topBarListener: CustomApiUrlDestination,
    toolbarIconFormat: ToolbarIconFormat,
    customApiUrlContract: CustomApiUrlViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // Collection pauses while the lifecycle is below STARTED, and each new items list recomposes
    // the column.
    val itemsState = customApiUrlContract.items.collectAsStateWithLifecycle()
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    // The bottom content padding is the LocalBottomContentHeight value plus 16 dp, so a height of
    // 56 dp gives 72 dp and the last rows can scroll past the bottom content.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = "Custom \"$label\"",
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        }
    ) { innerPadding ->
        FlexibleLazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            items = itemsState.value,
            listState = listState,
            callback = customApiUrlContract,
            contentPadding = PaddingValues(
                top = 16.dp,
                bottom = LocalBottomContentHeight.current + 16.dp
            )
        )
    }
}
