/*
 * Navigation destination for the network viewer domains screen. It renders the base destination
 * content and then the domains list, passing the view model as the list's action contract and
 * itself as the top-bar listener.
 */
package com.work.app.ui.networkViewerFlow.domains

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.networkViewerFlow.domains.component.NVDomainsContent
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors

internal class NVDomainsDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<NVDomainsViewModel>() {
    override val screen: Screen = Screen.NETWORK_VIEWER

    /**
     * Returns the same theme colors whatever the configuration, so a null configuration is handled
     * the same way.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        return topBarBackgroundColors
    }

    @Composable
    override fun Content(viewModel: NVDomainsViewModel, modifier: Modifier) {
        // BaseContent is drawn before the domains content, and both receive the same modifier.
        BaseContent(viewModel, modifier)
        NVDomainsContent(
            modifier = modifier,
            nvDomainsContract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
