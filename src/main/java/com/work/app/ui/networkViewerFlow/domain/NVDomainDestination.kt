/*
 * Navigation destination for the network viewer screen of one host. It reads the host name and
 * navigation settings from a serializable bundle, and hands the settings and screen id to the
 * shared destination base. When drawn, it renders the base content and then the domain list, which
 * uses the view model as its contract and this destination as its top bar listener.
 */
package com.work.app.ui.networkViewerFlow.domain

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.networkViewerFlow.domain.component.NVDomainContent
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors
import kotlinx.serialization.Serializable

class NVDomainDestination(
    private val bundle: NVDomainBundle
) : NavigationDestination<NVDomainViewModel>() {

    /**
     * The bundle's navigation settings also decide the toolbar icon format passed to the list.
     */
    override val mainNavCmdBundle = bundle.mainNavCmdBundle
    override val screen = Screen.NETWORK_VIEWER

    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors = topBarBackgroundColors

    @Composable
    override fun Content(viewModel: NVDomainViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        NVDomainContent(
            domain = bundle.domain,
            modifier = modifier,
            topBarListener = this,
            nvDomainContract = viewModel,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

    /**
     * The kotlinx serialization annotation lets the host name and navigation settings be encoded
     * as one value.
     */
    @Serializable
    data class NVDomainBundle(
        val domain: String,
        val mainNavCmdBundle: MainNavCmdBundle
    )
}
