/*
 * Draws the proxy settings screen: the URL dialog, then a scaffold with a titled top bar over a
 * lazy column of flexible items. The items come from the view model's flow, collected with
 * lifecycle awareness, so the column recomposes whenever new items are published. The same view
 * model serves as the dialog controller and as the list callback, so taps and dialog actions all
 * go back to it.
 */
package com.work.app.ui.proxySettingsFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialog
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.horizontalInset
import com.work.app.uiCoreCompose.theme.verticalGap

/**
 * Takes the concrete view model, but uses only its items flow and its roles as dialog controller
 * and list callback.
 */
@Composable
fun ProxySettingsContent(
    modifier: Modifier,
    topBarListener: ProxySettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    proxySettingsContract: ProxySettingsViewModel,
    topBarBackgroundColorState: State<Color>,
) {
    UrlDialog(proxySettingsContract)
    // The scaffold padding is applied before fillMaxSize. The bottom padding adds
    // LocalBottomContentHeight to the gap, so with a bottom content height of 56 dp the last item
    // ends verticalGap plus 56 dp above the edge.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.proxy),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        },
    ) { contentPadding ->
        FlexibleLazyColumn(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            items = proxySettingsContract.items.collectAsStateWithLifecycle().value,
            callback = proxySettingsContract,
            contentPadding = PaddingValues(
                start = horizontalInset,
                end = horizontalInset,
                top = verticalGap,
                bottom = verticalGap + LocalBottomContentHeight.current
            ),
        )
    }
}
