/*
 * Builds the deep-link check screen: a scaffold whose top bar holds a title, a search field and a
 * plus icon, above an island with a lazy list. The view model fills three roles: its text field
 * contract drives the search, its onCreateLink handles the plus icon, and its contentState flow
 * supplies the list items while it also acts as the list's callback.
 */
package com.work.app.ui.linksFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.linksFlow.LinksDestination
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The top bar background arrives as a State<Color> and is passed unchanged to
 * BaseTopBarWithContent, together with the icon format and listener.
 */
@Composable
internal fun LinksContent(
    modifier: Modifier,
    linksContract: LinksViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    topBarListener: LinksDestination,
    topBarBackgroundColorState: State<Color>,
) {
    // rememberLazyListState keeps the same list state across recompositions of this screen.
    HandleListHolderScroll(
        route = "/links/{screen_bundle}/{no_anim}",
        listState = rememberLazyListState(),
    )
    // In the top bar, the onCreateLink reference is remembered with the view model as key, so
    // ToolbarIcon gets the same lambda until the view model changes.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = "Проверка диплинок (deep-links)",
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                content = { _ ->
                    SearchTextField(
                        textFieldContract = linksContract.textFieldContract,
                        modifier = Modifier
                            .background(AppTheme.appColorScheme.background, RectangleShape)
                            .padding(defaultPadding)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    )
                },
                trailingContent = { _ ->
                    val onCreateLinkByType = remember(linksContract) { linksContract::onCreateLink }
                    ToolbarIcon(iconRes = R.drawable.ic_plus_2, onClick = onCreateLinkByType)
                },
            )
        },
    ) { innerPadding ->
        IslandBox(
            modifier = Modifier.padding(innerPadding).fillMaxSize()
        ) {
            // Collection runs only while the lifecycle is at least STARTED, and reading value here
            // makes this scope recompose on each new state.
            val state = linksContract.contentState.collectAsStateWithLifecycle().value
            // Bottom padding is the list padding plus the height from LocalBottomContentHeight, so
            // the last item can scroll clear of that extra height.
            FlexibleLazyColumn(
                modifier = Modifier.fillMaxSize(),
                items = state.items,
                callback = linksContract,
                contentPadding = PaddingValues(
                    bottom = listBottomPadding + LocalBottomContentHeight.current
                )
            )
        }
    }
}
