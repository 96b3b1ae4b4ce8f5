/*
 * Registers the screens flow as a navigation destination driven by ScreensViewModel. Content first
 * draws the base destination content and then ScreensContent. It passes the view model as the
 * screen contract, the toolbar icon format resolved from the nav bundle, and this destination as
 * the top bar listener.
 */
package com.work.app.ui.screensFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.screensFlow.component.ScreensContent
import com.work.app.ui.screensFlow.impl.ScreensViewModel
import com.work.app.ui.screensFlow.model.ScreensConstants

class ScreensDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<ScreensViewModel>() {

    override val screen: Screen = ScreensConstants.screens

    @Composable
    override fun Content(
        viewModel: ScreensViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)

        ScreensContent(
            modifier = modifier,
            screensContract = viewModel,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarListener = this,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
