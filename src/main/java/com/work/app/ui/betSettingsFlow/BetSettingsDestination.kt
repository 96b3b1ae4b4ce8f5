/*
 * Registers the bet settings screen as a navigation destination; its content draws the shared base
 * content first, then the screen's own content from the view model, the toolbar icon format and a
 * remembered top bar color state.
 */
package com.work.app.ui.betSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel

class BetSettingsDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<BetSettingsViewModel>() {
    /**
     * Same screen constant the view model uses for reporting and its contract.
     */
    override val screen: Screen = BetSettingsConstants.betSettingsScreen

    @Composable
    override fun Content(viewModel: BetSettingsViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        BetSettingsContent(
            modifier,
            this,
            mainNavCmdBundle.resolveToolbarIconFormat(),
            viewModel,
            rememberTopBarBackgroundColorState()
        )
    }
}
