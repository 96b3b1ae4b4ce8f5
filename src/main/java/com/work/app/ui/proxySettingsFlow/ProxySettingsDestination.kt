/*
 * Binds the proxy settings screen to ProxySettingsViewModel as a navigation destination. Its
 * Content draws the shared base content first and then the screen itself. It passes itself as the
 * top bar listener, along with the toolbar icon format resolved from the navigation bundle and a
 * remembered top bar background color.
 */
package com.work.app.ui.proxySettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel

class ProxySettingsDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<ProxySettingsViewModel>() {

    override val screen: Screen = ProxySettingsConstants.screen

    @Composable
    override fun Content(viewModel: ProxySettingsViewModel, modifier: Modifier) {
        // Both calls get the same modifier, so the base content and the screen are laid out in the
        // same space.
        BaseContent(viewModel, modifier)
        ProxySettingsContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            proxySettingsContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
