/*
 * Registers the sport configuration screen as a navigation destination bound to
 * ConfigureSportsViewModel, reporting the sports sorting screen constant as its screen.
 */
package com.work.app.ui.configureSportsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.configureSportsFlow.component.ConfigureSportsContent
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel
import com.work.app.ui.configureSportsFlow.model.ConfigureSportsConstants

class ConfigureSportsDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<ConfigureSportsViewModel>() {

    override val screen: Screen = ConfigureSportsConstants.sportsSortingScreen

    @Composable
    override fun Content(viewModel: ConfigureSportsViewModel, modifier: Modifier) {
        // BaseContent is composed first with the same modifier. ConfigureSportsContent then draws
        // the screen, using the view model as its contract and this destination as the top bar
        // listener, with the toolbar icon resolved from the navigation bundle.
        BaseContent(viewModel = viewModel, modifier = modifier)

        ConfigureSportsContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            configureSportsContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
