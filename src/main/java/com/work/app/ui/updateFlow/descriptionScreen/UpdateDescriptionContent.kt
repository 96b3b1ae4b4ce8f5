/*
 * Lays out the update description screen as a column: a web view that fills the height the update
 * button leaves, with a top bar built from the view model's title and toolbar state, and the
 * button under it. The subtitle lines and the button's state are read from the view model's
 * Compose state during composition, so the screen recomposes when toolbarState or progressState
 * changes. A click on the button goes straight to onUpdateClicked of the view model's
 * updateComponent.
 */
package com.work.app.ui.updateFlow.descriptionScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.updateFlow.common.component.UpdateButton
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.webView.BaseWVContent

/**
 * The update description screen: the description page in the web view under a top bar that shows
 * the version lines, and the update button below it (as in the update description dialog).
 */
@Composable
fun UpdateDescriptionContent(
    viewModel: UpdateDescriptionViewModel,
    modifier: Modifier,
    destination: UpdateDescriptionDestination,
    toolbarIconFormat: ToolbarIconFormat,
    toolbarTopBarBackgroundState: State<Color>,
) {
    // fillMaxSize on the caller's modifier gives the column the whole screen, so the weighted web
    // view below has all of the height to share with the button.
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) hands the web view every bit of height the button does not take, so the
        // button stays visible at the bottom however long the page is; the content lambda gets the
        // current colour state and icon format from BaseWVContent and passes those on to the top
        // bar instead of the raw parameters.
        BaseWVContent(
            modifier = Modifier.weight(1f),
            viewModel = viewModel,
            topBarListener = destination,
            toolbarIconFormat = toolbarIconFormat,
            topBarBackgroundColorState = toolbarTopBarBackgroundState,
            content = { colorState, iconFormat ->
                val toolbarState = viewModel.toolbarState.value
                BaseTopBarWithContent(
                    title = viewModel.webViewBundle.title.unwrapCompose(),
                    topBarListener = destination,
                    toolbarIconFormat = iconFormat,
                    backgroundColorState = colorState,
                    content = { color ->
                        // An empty second line (the current version's own description) is left out.
                        listOf(toolbarState.subtitle1TW, toolbarState.subtitle2TW)
                            .map { it.unwrapCompose() }
                            .filter { it.isNotEmpty() }
                            .forEach { line ->
                                Text(
                                    text = line,
                                    style = body14Regular,
                                    color = color,
                                    modifier = Modifier.padding(horizontal = horizontalPadding),
                                )
                            }
                    },
                )
            },
        )
        // progressState.value is read here in composition, so each progress change redraws the
        // button with the new uiState; the method reference sends every click to the same
        // updateComponent instance.
        UpdateButton(
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .fillMaxWidth(),
            onClick = viewModel.updateComponent::onUpdateClicked,
            uiState = viewModel.progressState.value,
        )
    }
}
