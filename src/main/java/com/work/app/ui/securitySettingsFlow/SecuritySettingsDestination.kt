/*
 * Navigation destination for the security settings screen, bound to the shared screen constant.
 * When composed, it draws the base content and then the screen content. It passes itself as the
 * top-bar listener and the view model as the list contract, and it works out the toolbar icon
 * format from its nav bundle.
 */
package com.work.app.ui.securitySettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel

internal class SecuritySettingsDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<SecuritySettingsViewModel>() {

    override val screen: Screen = SecuritySettingsConstants.screen

    @Composable
    override fun Content(viewModel: SecuritySettingsViewModel, modifier: Modifier) {
        // Emitted in the same composition before the screen content, with the same modifier.
        BaseContent(viewModel, modifier)
        SecuritySettingsContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            securitySettingsContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
