/*
 * Renders the settings screen as a scaffold whose top bar shows the settings title and whose body
 * is a lazy column of items collected from the view model's items flow. One list state is created
 * here and shared by the scroll helper and the column, so both act on the same scroll position.
 * The view model is also passed to the column as its callback.
 */
package com.work.app.ui.settingsFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.settingsFlow.impl.SettingsViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding

@Composable
fun SettingsContent(
    modifier: Modifier,
    topBarListener: SettingsDestination,
    settingsContract: SettingsViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // The list state is created outside the scaffold so the scroll helper and the column receive
    // the same instance; remember keeps it across recompositions.
    val listState = rememberLazyListState()

    // The route is passed as the literal pattern, with its placeholders unfilled.
    HandleListHolderScroll(route = "/all_settings/{screen_bundle}/{no_anim}", listState = listState)

    // The navigation callback is a remembered no-op lambda, so the same instance is passed on
    // every recomposition.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.settings),
                onNavigate = remember { {} },
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        },
    ) { innerPadding ->
        val settingsItems by settingsContract.items.collectAsStateWithLifecycle()

        // The bottom padding adds the local bottom content height to the usual vertical padding;
        // for example, a 56 dp height with 16 dp padding gives 72 dp, which lets the last items
        // scroll clear of that area.
        FlexibleLazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            items = settingsItems,
            listState = listState,

            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = LocalBottomContentHeight.current + contentVerticalPadding
            ),

            callback = settingsContract,
        )
    }
}
