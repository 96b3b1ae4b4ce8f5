/*
 * Draws the live videos screen: a scaffold with a titled top bar and a lazy column of flexible
 * items. The items come from the view model's viewItemsFlow, and the same view model handles item
 * callbacks. The list state is created here and shared with the scroll handler and the column, so
 * both act on the same scroll position.
 */
package com.work.app.ui.liveVideosFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.composables.BaseScaffold

@Composable
fun LiveVideosContent(
    modifier: Modifier,
    topBarListener: LiveVideosDestination,
    toolbarIconFormat: ToolbarIconFormat,
    liveVideosContract: LiveVideosViewModel,
    topBarBackgroundColorState: State<Color>,
) {

    // The scope is tied to this composition, so work started through it by the scroll handler
    // stops when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val listState = rememberLazyListState()

    // The route string is passed as a literal and must match the route pattern this screen is
    // registered under.
    HandleListHolderScroll(
        scope = coroutineScope,
        route = "/live_videos/{screen_bundle}/{no_anim}",
        listState = listState,
    )

    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = "Live videos",
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        }
    ) { innerPadding ->
        val viewItems by liveVideosContract.viewItemsFlow.collectAsStateWithLifecycle()

        // The inner padding from the scaffold keeps the list below the top bar.
        val updatedModifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
        // The bottom padding is the shared bottom content height plus 4dp, so with a 56dp bottom
        // area the last item clears it by 4dp.
        FlexibleLazyColumn(
            modifier = updatedModifier,
            items = viewItems,
            listState = listState,
            callback = liveVideosContract,
            contentPadding = PaddingValues(top = 4.dp, bottom = LocalBottomContentHeight.current + 4.dp)
        )
    }
}
