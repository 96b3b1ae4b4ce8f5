/*
 * Renders one WGViewState inside an animated content transition. Error and unauthorized states
 * show a top-padded component with the view model as its listener or contract, and loading shows
 * an empty full-size box. Success fades the page body in only once isContentVisible is true. The
 * shared MutableState holders go to ContentBody unchanged, so its writes reach whoever created
 * them.
 */
package com.work.app.ui.wgFlow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedComponent
import com.work.app.uiCoreCompose.theme.sizeJ

/**
 * Holds everything the success body needs, so the per-state lambda can be one object. The mutable
 * holders are read when invoke composes, not when the object is built.
 */
@Suppress("FunctionName")
class AnimatedContentLambda(
    private val viewModel: WGViewModel,
    private val isContentVisible: MutableState<Boolean>,
    private val isFullScreen: Boolean,
    private val isAnyOrientation: Boolean,
    private val mediaPlaybackRequiresUserGesture: Boolean,
    private val isRefreshing: MutableState<Boolean>,
    private val currentWgUrlToRequest: MutableState<String?>,
    private val isContentHidden: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: WGViewState) {
        when (state) {
            is WGViewState.Error -> ErrorComponent(
                modifier = Modifier.padding(top = sizeJ),
                listener = viewModel,
                errorUiState = state.viewState
            )

            is WGViewState.Loading -> Box(modifier = Modifier.fillMaxSize())

            is WGViewState.Success -> {
                // Even in Success the body stays hidden until isContentVisible becomes true, then
                // fades in. Setting it back to false fades it out.
                AnimatedVisibility(
                    visible = isContentVisible.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // A new ContentBody is built on each recomposition of this block. It is
                    // invoked with the AnimatedVisibilityScope (this), not the outer
                    // AnimatedContentScope.
                    ContentBody(
                        viewModel = viewModel,
                        state = state,
                        isFullScreen = isFullScreen,
                        isAnyOrientation = isAnyOrientation,
                        mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture,
                        isRefreshing = isRefreshing,
                        currentWgUrlToRequest = currentWgUrlToRequest,
                        isContentHidden = isContentHidden,
                    ).invoke(scope = this)
                }
            }

            is WGViewState.Unauthorized -> UnauthorizedComponent(modifier = Modifier.padding(top = sizeJ), contract = viewModel)
        }
    }
}
