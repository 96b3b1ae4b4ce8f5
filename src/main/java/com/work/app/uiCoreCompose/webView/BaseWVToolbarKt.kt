/*
 * Builds the toolbar for the web view screen, with the title taken from the view model's bundle,
 * an optional title click handler, and a refresh icon as trailing content. Tapping refresh calls
 * viewModel.wannaRefresh and then spins the icon in a coroutine tied to the toolbar's composition.
 * The spinning uses a remembered Animatable and keeps going until viewModel.progress reaches 1f.
 */
package com.work.app.uiCoreCompose.webView

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.navigation.NavigationDestination
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import kotlinx.coroutines.launch

@Composable
fun BaseWVToolbar(
    viewModel: BaseComposeWebViewModel,
    onClick: (() -> Unit)?,
    topBarListener: NavigationDestination<*>,
    toolbarIconFormat: ToolbarIconFormat,
    toolbarBackgroundColorState: State<Color>,
) {
    val topBarTitle = viewModel.webViewBundle.title.unwrapCompose()

    // onNavigate may be null, which happens when title clicks are disabled.
    BaseTopBarWithContent(
        title = topBarTitle,
        onNavigate = onClick,
        topBarListener = topBarListener,
        toolbarIconFormat = toolbarIconFormat,
        backgroundColorState = toolbarBackgroundColorState,
        trailingContent = {
            val rotation = remember { Animatable(0f) }
            val scope = rememberCoroutineScope()

            val onRefreshClick: () -> Unit = remember(scope, rotation, viewModel) {
                {
                    // The refresh request is sent before the animation starts, so the progress
                    // check below sees the new load.
                    viewModel.wannaRefresh()
                    // Each tap launches a new coroutine. A new animateTo on the same Animatable
                    // cancels any running one, which ends the earlier loop. Leaving composition
                    // cancels the scope.
                    scope.launch {
                        // Keep spinning until the page has finished loading
                        while (true) {
                            // Rotate the icon one full turn
                            rotation.animateTo(
                                targetValue = -360f,
                                animationSpec = tween(
                                    1000,
                                    easing = EaseOutCubic
                                )
                            )
                            // Reset rotation angle to 0
                            rotation.snapTo(0f)

                            // Progress is checked only after each full turn, so the icon always
                            // finishes at least one turn. For example, if loading ends 1.5 s in,
                            // spinning stops at 2 s. A turn to -360 followed by a snap to 0 looks
                            // seamless.
                            if (viewModel.progress.value == 1f)break

                        }
                    }
                }
            }

            ToolbarIcon(
                modifier = Modifier
                    .rotate(rotation.value)
                    .testTag("button:header_refresh"),
                iconRes = R.drawable.ic_refresh,
                onClick = onRefreshClick,
            )
        }
    )
}
