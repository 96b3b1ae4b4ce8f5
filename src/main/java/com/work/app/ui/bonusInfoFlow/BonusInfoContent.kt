/*
 * Renders the bonus info web view screen from a view model's state flow. The collected state is
 * split into three derived values: the error, the loading indicator and the web view visibility. A
 * refresh is requested once per view model. The top bar shows a PDF button after a successful load
 * when a PDF URL exists. A separate lambda draws an underlined rules label.
 */
package com.work.app.ui.bonusInfoFlow

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCore.wv.BaseWVWithStatesContent
import com.work.app.uiCore.wv.LoadingViewState
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.theme.buttonSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.display20Medium

@Composable
internal fun BonusInfoContent(
    modifier: Modifier,
    viewModel: BonusInfoViewModel,
    topBarListener: BonusInfoDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // The flow is observed only while the lifecycle is at least STARTED.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()
    // This is non-null only in the Error state, and any other state passes null as the error.
    val error by remember {
        derivedStateOf { (viewState.value as? BonusInfoViewState.Error)?.state }
    }
    // The linear progress bar is shown only in the Loading state.
    val loading by remember {
        derivedStateOf { LoadingViewState(isLinearProgressVisible = viewState.value is BonusInfoViewState.Loading) }
    }
    // Only Success shows the web view, so Loading and Error both hide it.
    val visible by remember {
        derivedStateOf { viewState.value is BonusInfoViewState.Success }
    }
    // Keyed on the view model, the refresh runs on first composition and again only when a
    // different view model instance arrives.
    LaunchedEffect(viewModel) { viewModel.wannaRefresh() }
    // The content lambda forwards the color state and icon format that the base component gives
    // it, not this function's parameters. isWebViewEnabled is always false here.
    BaseWVWithStatesContent(
        modifier = modifier,
        viewModel = viewModel,
        errorState = error,
        contentFunction = { colorState, iconFormat ->
            BaseTopBarWithContent(
                title = viewModel.webViewBundle.title.unwrapCompose(),
                topBarListener = topBarListener,
                toolbarIconFormat = iconFormat,
                backgroundColorState = colorState,
                content = {
                    AnimatedVisibility(
                        visible = viewState.value is BonusInfoViewState.Success && viewModel.pdfUrlState.value != null,
                        enter = fadeIn(animationSpec = tween(250)),
                        exit = fadeOut(animationSpec = tween(250)),
                    ) {
                        // The button fades in and out over 250 ms. It appears only in Success with
                        // a PDF URL present. Its enabled flag rechecks that URL, and a click calls
                        // wannaOpenUrl.
                        Button(
                            modifier = Modifier.size(buttonSize),
                            shape = RectangleShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Unspecified,
                                contentColor = Color.Unspecified,
                            ),
                            enabled = viewModel.pdfUrlState.value != null,
                            onClick = viewModel::wannaOpenUrl,
                        ) {
                            // The icon fills the whole button area set by buttonSize.
                            Image(
                                modifier = Modifier.fillMaxSize(),
                                imageVector = GsmDrawables.pdfImg,
                                contentDescription = null
                            )
                        }
                    }
                },
            )
        },
        topBarListener = topBarListener,
        isWebViewVisible = visible,
        loadingState = loading,
        isWebViewEnabled = false,
        toolbarIconFormat = toolbarIconFormat,
        toolbarBackgroundColorState = topBarBackgroundColorState
    )
}


/**
 * A row-scoped composable that shows the rules string in display20Medium with an underline added,
 * using alpha 0.7 on Color.Unspecified.
 */
val rulesButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.rules),
        color = Color.Unspecified.copy(alpha = .7f),
        style = display20Medium.copy(
            textDecoration = TextDecoration.Underline
        )
    )
}
