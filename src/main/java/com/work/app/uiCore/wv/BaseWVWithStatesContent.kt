/*
 * Builds a web page screen in a scaffold, stacking the web view, an error list, a linear progress
 * bar and a circular indicator in one Box, each fading in and out over 250 ms. The top bar is
 * either the caller's contentFunction, given the toolbar color state and icon format, or a default
 * toolbar wired to the view model and destination. Each layer's visibility comes from the caller's
 * flags, loadingState or viewModel progress. The error layer draws a remembered copy of the last
 * non-null error, so its content stays valid while it fades out.
 */
package com.work.app.uiCore.wv

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.list.ErrorListComponent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.webView.BaseWVToolbar
import com.work.app.uiCoreCompose.webView.WebView

@Composable
fun BaseWVWithStatesContent(
    modifier: Modifier,
    viewModel: BonusInfoViewModel,
    errorState: ErrorUiState?,
    contentFunction: @Composable ((toolbarBackgroundColorState: State<Color>, toolbarIconFormat: ToolbarIconFormat) -> Unit)?,
    topBarListener: BonusInfoDestination,
    isWebViewVisible: Boolean,
    loadingState: LoadingViewState,
    isWebViewEnabled: Boolean,
    toolbarIconFormat: ToolbarIconFormat,
    toolbarBackgroundColorState: State<Color>,
) {
    // Remembered so it survives recomposition; the only write here is the toolbar click lambda,
    // which sets it back to this initial marker.
    val currentUrlState = remember { mutableStateOf("no_request_current_url_value") }
    BaseScaffold(
        modifier = modifier,
        topBar = {
            if (contentFunction != null) {
                contentFunction(toolbarBackgroundColorState, toolbarIconFormat)
            } else {
                // Stays null unless title clicks are enabled, so the toolbar gets no click handler
                // by default.
                var onCloseClick: (() -> Unit)? = null
                if (viewModel.commonStorage.isTitleClickEnabled().value) {
                    // remember keeps one lambda instance across recompositions instead of creating
                    // a new one on each pass.
                    val fallbackLambda = remember { { currentUrlState.value = "no_request_current_url_value" } }
                    onCloseClick = fallbackLambda
                }
                BaseWVToolbar(
                    viewModel = viewModel,
                    onClick = onCloseClick,
                    topBarListener = topBarListener,
                    toolbarIconFormat = toolbarIconFormat,
                    toolbarBackgroundColorState = toolbarBackgroundColorState
                )
            }
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // Seeded with errorState at first composition, which may be null.
                val errorPermanentState = remember { mutableStateOf(errorState) }
                // Restarts whenever errorState changes but copies only non-null values. If
                // errorState goes from A to null, this still holds A, so the exit fade still draws
                // A.
                LaunchedEffect(errorState) {
                    if (errorState != null) {
                        errorPermanentState.value = errorState
                    }
                }
                // Box draws children in order, so the later error list and progress bar sit above
                // the web view.
                AnimatedVisibility(
                    visible = isWebViewVisible,
                    enter = fadeIn(animationSpec = tween(250)),
                    exit = fadeOut(animationSpec = tween(250))
                ) {
                    // Loading feedback on this screen comes from the progress layer below.
                    WebView(Modifier.fillMaxSize(), viewModel, isWebViewEnabled, showLoading = false)
                }
                AnimatedVisibility(
                    modifier = Modifier.align(Alignment.TopCenter),
                    visible = errorState != null && errorPermanentState.value != null,
                    enter = fadeIn(animationSpec = tween(250)),
                    exit = fadeOut(animationSpec = tween(250))
                ) {
                    ErrorListComponent(
                        modifier = Modifier.fillMaxSize(),
                        listener = viewModel,
                        errorUiState = errorPermanentState.value!!
                    )
                }
                AnimatedVisibility(
                    visible = loadingState.isLinearProgressVisible,
                    enter = fadeIn(animationSpec = tween(250)),
                    exit = fadeOut(animationSpec = tween(250))
                ) {
                    // Glides linearly over 150 ms toward the view model's progress, so a jump from
                    // 0.2 to 0.8 animates smoothly. It starts at the current target each time the
                    // bar reappears.
                    val animatedProgress by animateFloatAsState(
                        targetValue = viewModel.progress.floatValue,
                        animationSpec = tween(durationMillis = 150, easing = LinearEasing),
                        label = "progress animation"
                    )
                    // The transparent track and empty stop indicator leave only the filled part
                    // visible.
                    LinearProgressIndicator(
                        progress = { animatedProgress },
                        modifier = Modifier.fillMaxSize(),
                        trackColor = Color.Transparent,
                        drawStopIndicator = {},
                    )
                }
                // The circular indicator is currently never shown.
                AnimatedVisibility(
                    visible = false,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(animationSpec = tween(250)),
                    exit = fadeOut(animationSpec = tween(250))
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    )
}
