package com.work.app.ui.wgFlow

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.WGViewState

/**
 * The body of a loaded web game: the game's web view, with the small spinner over it while a page
 * loads. The flags come from the destination through BaseWGContent: isFullScreen is its
 * own isFullScreen, isAnyOrientation its any-orientation flag,
 * mediaPlaybackRequiresUserGesture its own and keepAlive is true in portrait.
 */
@Composable
internal fun BaseWGSuccessContent(
    modifier: Modifier = Modifier,
    viewModel: WGViewModel,
    state: WGViewState.Success,
    isFullScreen: Boolean,
    isRefreshing: Boolean,
    isAnyOrientation: Boolean,
    currentWgUrlToRequest: String?,
    keepAlive: Boolean,
    onLoadingChange: (String, Boolean) -> Unit,
    onRefreshingChange: (Boolean) -> Unit,
    mediaPlaybackRequiresUserGesture: Boolean,
) {
    // The page a load change is reported for; html without a base url has none.
    val contentUrl = when (val content = state.content) {
        is WGContent.Url -> content.url
        is WGContent.HtmlWithBaseUrl -> content.baseUrl
        else -> ""
    }
    Box(modifier = modifier) {
        WGWebView(
            modifier = Modifier.fillMaxSize(),
            viewModel = viewModel,
            WGViewState = state,
            isFullScreen = isFullScreen,
            clearHistoryOnFinish = false,
            // An any-orientation game resets the activity to portrait when it leaves landscape.
            isAnyOrientation = isAnyOrientation,
            url = currentWgUrlToRequest ?: "no_request_current_url_value",
            // In landscape back is always taken by the game, and with no history left it
            // returns the activity to portrait instead of leaving the screen.
            keepAlive = keepAlive,
            urlCallback = null,
            onLoadingChanged = { loading ->
                onRefreshingChange(loading)
                onLoadingChange(contentUrl, loading)
            },
            mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture,
        )
        AnimatedVisibility(
            visible = isRefreshing,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
            content = ProgressIndicatorLambda,
        )
    }
}
