/*
 * Navigation destination for the live videos screen. It composes BaseContent and then the screen
 * content, passing itself as the top bar listener and the view model as both the data source and
 * the item callback.
 */
package com.work.app.ui.liveVideosFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel

class LiveVideosDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<LiveVideosViewModel>() {

    @Composable
    override fun Content(
        viewModel: LiveVideosViewModel,
        modifier: Modifier
    ) {
        // BaseContent and LiveVideosContent both receive the same modifier and are composed in
        // this order, so LiveVideosContent is emitted after BaseContent.
        BaseContent(
            viewModel = viewModel,
            modifier = modifier,
        )
        // The destination passes itself as topBarListener, so top bar events are handled by this
        // class.
        LiveVideosContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            liveVideosContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

    /**
     * Points at the constant in LiveVideosConstants so the destination and the constants object
     * share one screen value.
     */
    override val screen: Screen = LiveVideosConstants.LIVE_VIDEOS
}
