/*
 * Shows a web page inside a scaffold, with a thin progress bar at the top that appears while the
 * page is loading. The view model supplies the loading flag, the progress value and the storage
 * flag that decides whether the toolbar title can be clicked. The caller may pass its own top bar
 * content, which gets the same background colour state and icon format. Otherwise BaseWVToolbar is
 * used, and its title click writes to the remembered URL state that is given to WebView.
 */
package com.work.app.uiCoreCompose.webView

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.work.app.model.ToolbarIconFormat
import com.work.app.navigation.NavigationDestination
import com.work.app.uiCoreCompose.composables.BaseScaffold
import kotlin.math.roundToInt

/**
 * By default isLoaded is the inverse of viewModel.isLoading, so WebView is shown only after
 * loading ends. A caller can override this to control visibility itself.
 */
@Composable
fun BaseWVContent(
    modifier: Modifier = Modifier,
    viewModel: BaseComposeWebViewModel,
    testTag: String? = null,
    topBarListener: NavigationDestination<*>,
    isLoaded: Boolean = !viewModel.isLoading.value,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
    content: @Composable ((toolbarBackgroundColorState: State<Color>, toolbarIconFormat: ToolbarIconFormat) -> Unit)? = null,
) {
    // Holds the URL passed to WebView. It starts at this literal, and the title click sets it back
    // to the same literal.
    val currentUrlState = remember { mutableStateOf("no_request_current_url_value") }
    BaseScaffold(
        modifier = modifier,
        topBar = {
            if (content != null) {
                // Custom content replaces the default toolbar entirely, so no title click handler
                // or refresh icon is added.
                content(topBarBackgroundColorState, toolbarIconFormat)
            } else {
                BaseWVToolbar(
                    viewModel = viewModel,
                    onClick = if (viewModel.commonStorage.isTitleClickEnabled().value) {
                        // The handler exists only when isTitleClickEnabled is true. It is
                        // remembered so the toolbar gets the same lambda instance on each
                        // recomposition.
                        remember { { currentUrlState.value = "no_request_current_url_value" } }
                    } else null,
                    topBarListener = topBarListener,
                    toolbarIconFormat = toolbarIconFormat,
                    toolbarBackgroundColorState = topBarBackgroundColorState,
                )
            }
        }
    ) {
        // The scaffold's inner padding keeps the content clear of the top bar. TopCenter alignment
        // pins the progress bar to the top edge.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Smooths jumps in the raw progress value over 150 ms. For example, a jump from 0.3 to
            // 0.8 eases in over that time instead of snapping.
            val loadingProgress by animateFloatAsState(
                targetValue = viewModel.progress.value,
                animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing),
                label = "loading progress"
            )
            // A test tag is added only when the caller supplies one.
            val contentModifier = Modifier
                .fillMaxSize()
                .let { m -> if (testTag != null) m.testTag(testTag) else m }
            WebView(
                modifier = contentModifier,
                viewModel = viewModel,
                isVisible = isLoaded,
                url = currentUrlState.value,
                showLoading = true,
            )
            // This tests the animated value, not the raw one, so the bar hides only after the
            // animation reaches exactly 1f. If progress stops at 0.95, the bar stays on screen.
            AnimatedVisibility(
                visible = ! (loadingProgress == 1f),
                enter = fadeIn() + slideInVertically(),
                exit = fadeOut() + slideOutVertically()
            ) {
                // The transparent track, zero gap and empty stop indicator leave only the filled
                // part visible. The bar is declared after WebView, so it draws on top of the page.
                LinearProgressIndicator(
                    progress = { loadingProgress },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(4.dp),
                    trackColor = Color.Transparent,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
            }
        }
    }
}
