/*
 * Turns the shared screen holders into plain values for BaseWGSuccessContent, with keepAlive as
 * the inverse of isContentHidden. It also builds two remembered callbacks. Page-loading changes go
 * to the view model's onLoadingChange, and refreshing changes are written back into the caller's
 * isRefreshing holder.
 */
package com.work.app.ui.wgFlow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.ui.wgFlow.model.WGViewState

@Suppress("FunctionName")
class ContentBody(
    private val viewModel: WGViewModel,
    private val state: WGViewState.Success,
    private val isFullScreen: Boolean,
    private val isAnyOrientation: Boolean,
    private val mediaPlaybackRequiresUserGesture: Boolean,
    private val isRefreshing: MutableState<Boolean>,
    private val currentWgUrlToRequest: MutableState<String?>,
    private val isContentHidden: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading each .value here subscribes this composable to it, so a change in any holder
        // recomposes it with fresh values.
        val isRefreshing = isRefreshing.value
        val currentWgUrlToRequest = currentWgUrlToRequest.value
        val keepAlive = !isContentHidden.value

        val refreshFunction = remember(viewModel) {
            { url: String, isPageLoading: Boolean -> viewModel.onLoadingChange(url, isPageLoading) }
        }
        // Writes through this.isRefreshing, the holder field, because the local isRefreshing above
        // shadows it as a plain Boolean.
        val setLoadingFunction = remember {
            { value: Boolean -> this.isRefreshing.value = value }
        }

        BaseWGSuccessContent(
            modifier = Modifier.fillMaxSize(),
            viewModel = viewModel,
            state = state,
            isFullScreen = isFullScreen,
            isRefreshing = isRefreshing,
            isAnyOrientation = isAnyOrientation,
            currentWgUrlToRequest = currentWgUrlToRequest,
            keepAlive = keepAlive,
            onLoadingChange = refreshFunction,
            onRefreshingChange = setLoadingFunction,
            mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture,
        )
    }
}
