/*
 * Builds the email settings screen as a scaffold with a top bar and a lazy list of flexible items.
 * The items come from the view model's items flow, collected with lifecycle awareness, and the
 * same view model receives the list's callbacks. One LazyListState is remembered and shared
 * between the scroll handler and the column, so both act on the same scroll position.
 */
package com.work.app.ui.emailFlow.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.verticalPadding

@Composable
internal fun EmailSettingsContent(
    modifier: Modifier,
    contract: EmailSettingsViewModel,
    topBarListener: EmailSettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    val listState = rememberLazyListState()
    // The route is written in place here, so it has to be kept in step with the route this screen
    // is registered under.
    HandleListHolderScroll(route = "/settings_email/{screen_bundle}/{no_anim}", listState = listState)

    // The top bar takes the destination as its listener and takes its background colour from a
    // State, so colour changes reach the bar without the caller passing a new value.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
            topBarListener = topBarListener,
            title = stringResource(R.string.email),
            toolbarIconFormat = toolbarIconFormat,
            backgroundColorState = topBarBackgroundColorState
        )
        }
    ) { innerPadding ->

        val list = contract.items.collectAsStateWithLifecycle().value

        // The bottom padding adds LocalBottomContentHeight to verticalPadding, so the last items
        // can scroll clear of whatever that height stands for.
        FlexibleLazyColumn(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            items = list,
            listState = listState,
            callback = contract,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = LocalBottomContentHeight.current + verticalPadding
            )
        )
    }
}
