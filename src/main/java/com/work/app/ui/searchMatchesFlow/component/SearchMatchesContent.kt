/*
 * Builds the match search screen as a scaffold whose top bar holds a toolbar icon and a search
 * field, above a list of results. The same SearchMatchesViewModel feeds both parts: its inputField
 * backs the search field, and its contentState supplies the list items. It also receives the list
 * callbacks. SearchMatchesContent passes its arguments down through SearchMatchesTopBar into
 * SearchMatchesHeader, so the destination, icon format and color state reach the header unchanged.
 */
package com.work.app.ui.searchMatchesFlow.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldColors
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBar
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.baseSpacing
import com.work.app.uiCoreCompose.theme.listTopPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun SearchMatchesContent(
    modifier: Modifier,
    topBarListener: SearchMatchesDestination,
    toolbarIconFormat: ToolbarIconFormat,
    searchMatchesContract: SearchMatchesViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // The top bar lambda gets the same view model as the list body, so text typed in the header
    // and the items shown below share one state holder.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            SearchMatchesTopBar(
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                searchMatchesContract = searchMatchesContract,
                topBarBackgroundColorState = topBarBackgroundColorState
            )
        }
    ) { innerPadding ->
        val items = searchMatchesContract.contentState.collectAsStateWithLifecycle().value.items
        // Bottom space leaves room for the bottom content and the navigation bar
        val bottomSpace = baseSpacing + LocalBottomContentHeight.current
        // Scaffold insets are applied as a modifier, but the bottom space goes into
        // contentPadding. Items can still scroll under the bottom area, and the last one can
        // scroll clear of it. Bottom padding is the navigation bar inset plus baseSpacing plus
        // LocalBottomContentHeight. For example, with a 48dp inset and a 56dp bottom height, that
        // gives 104dp plus baseSpacing.
        FlexibleLazyColumn(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            items = items,
            callback = searchMatchesContract,
            contentPadding = PaddingValues(
                top = listTopPadding,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + bottomSpace
            )
        )
    }
}

@Composable
fun SearchMatchesTopBar(
    modifier: Modifier = Modifier,
    topBarListener: SearchMatchesDestination,
    toolbarIconFormat: ToolbarIconFormat,
    searchMatchesContract: SearchMatchesViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // BaseTopBar decides the color it passes to fixedContent from topBarBackgroundColorState, and
    // the header receives whatever color comes through that lambda.
    BaseTopBar(
        modifier = modifier,
        topBarListener = topBarListener,
        backgroundColorState = topBarBackgroundColorState,
        fixedContent = { backgroundColor ->
            SearchMatchesHeader(backgroundColor, topBarListener, toolbarIconFormat, searchMatchesContract)
        }
    )
}

@Composable
fun SearchMatchesHeader(
    backgroundColor: Color,
    destination: SearchMatchesDestination,
    format: ToolbarIconFormat,
    viewModel: SearchMatchesViewModel
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted with the color BaseTopBar hands to fixedContent rather than a fixed
        // theme color.
        ResolveToolbarIcon(
            iconColor = backgroundColor,
            topBarListener = destination,
            toolbarIconFormat = format
        )
        val shape = RoundedCornerShape(baseSpacing)
        // The same inputBaseColor fills all three positional color arguments and the disabled
        // container, so the field keeps one fill color in every state listed here.
        val colors: TextFieldColors = defaultColors(
            true,
            AppTheme.appColorScheme.inputBaseColor,
            AppTheme.appColorScheme.inputBaseColor,
            AppTheme.appColorScheme.inputBaseColor,
            disabledContainerColor = AppTheme.appColorScheme.inputBaseColor
        )
        // The start padding depends on whether the format has an icon. With a null iconResId, the
        // field gets 12dp on both sides; with an icon, it sits flush against it. The weight makes
        // the field take the row width left after the icon. Its total height is 36dp plus 8dp
        // above and below, or 52dp.
        SearchTextField(
            textFieldContract = viewModel.inputField,
            shape = shape,
            colors = colors,
            modifier = Modifier
                .testTag("input:header_match_search")
                .padding(
                    start = if (format.iconResId == null) 12.dp else 0.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 8.dp
                )
                .weight(1f, fill = true)
                .height(36.dp),
            contentPadding = PaddingValues(horizontal = baseSpacing),
            lineLimits = TextFieldLineLimits.SingleLine
        )
    }
}
