/*
 * Draws the security settings screen as a scaffold with a titled top bar and a lazy list. The
 * list's items are collected from the view model's state flow, with lifecycle awareness. One list
 * state object is handed both to the scroll handler and to the list, so the handler works on the
 * list that is actually shown. The view model also acts as the list callback, so item interactions
 * go back into it.
 */
package com.work.app.ui.securitySettingsFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding

@Composable
internal fun SecuritySettingsContent(
    modifier: Modifier,
    topBarListener: SecuritySettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    securitySettingsContract: SecuritySettingsViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // Remembered so the scroll position stays across recompositions. HandleListHolderScroll and
    // FlexibleLazyColumn must share this instance.
    val listState: LazyListState = rememberLazyListState()

    // The route pattern is passed with its placeholders unfilled, together with the same list
    // state the list below uses.
    HandleListHolderScroll(
        route = "/settings_security/{screen_bundle}/{no_anim}",
        listState = listState
    )

    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.security),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        },
    ) { paddingValues ->
        val items by securitySettingsContract.items.collectAsStateWithLifecycle()
        // Bottom padding is this height plus the normal vertical padding, so the last item can
        // scroll clear of the bottom content. For example, 56.dp plus 16.dp gives 72.dp.
        val bottomContentHeight = LocalBottomContentHeight.current

        // The scaffold padding is applied before fillMaxSize, so the list starts below the top bar
        // and does not sit under it.
        FlexibleLazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            items = items,
            listState = listState,
            callback = securitySettingsContract,
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = bottomContentHeight + contentVerticalPadding
            )
        )
    }
}
