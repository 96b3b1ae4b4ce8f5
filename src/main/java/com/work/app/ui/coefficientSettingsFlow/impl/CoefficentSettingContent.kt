/*
 * Draws the coefficients settings screen: a scaffold whose top bar shows the coefficients title,
 * and whose body is a lazy list of the rows the view model publishes. The view model is both the
 * row source and the list callback, so row interactions go back to it. The top bar's listener,
 * icon format and color state come from the caller.
 */
package com.work.app.ui.coefficientSettingsFlow.impl

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.coefficientSettingsFlow.CoefficientsSettingsDestination
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.theme.contentBottomPadding
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding

@Composable
fun CoefficientSettingContent(
    modifier: Modifier,
    contract: CoefficientsSettingsViewModel,
    topBarListener: CoefficientsSettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.coefficients),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        },
    ) { innerPadding ->
        val items by contract.items.collectAsStateWithLifecycle()
        // The bottom inset is the theme bottom padding plus the height from
        // LocalBottomContentHeight, so the end of the list is lifted by that extra height.
        val paddingBottom =
            contentBottomPadding + LocalBottomContentHeight.current
        // Rows are read with collectAsStateWithLifecycle, so collection pauses while the lifecycle
        // is below STARTED and the list recomposes with each new list from the view model;
        // innerPadding is applied first so the list sits below the top bar.
        FlexibleLazyColumn(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            items = items,
            callback = contract,
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = paddingBottom
            ),
        )
    }
}
