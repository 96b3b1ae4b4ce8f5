/*
 * Serves as the navigation destination for the network viewer's HTTP detail screen. It takes its
 * main navigation settings from the serializable bundle it is given. It always reports the network
 * viewer screen and the theme's top bar colors. It renders the screen body with the view model
 * passed in as the screen's action contract.
 */
package com.work.app.ui.networkViewerFlow.httpData

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.networkViewerFlow.httpData.component.NVHttpDataContent
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors

import kotlinx.serialization.Serializable

internal class NVHttpDataDestination(
    bundle: NVHttpDataBundle
) : NavigationDestination<NVHttpDataViewModel>() {

    override val screen: Screen = Screen.NETWORK_VIEWER
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors = topBarBackgroundColors

    @Composable
    override fun Content(viewModel: NVHttpDataViewModel, modifier: Modifier) {
        // BaseContent is composed first. The screen body follows, with this destination as the top
        // bar listener and the toolbar icon format taken from the bundle.
        BaseContent(viewModel, modifier)
        NVHttpDataContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            nvHttpDataContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

    /**
     * Serializable bundle carrying the traffic record id and the navigation settings for this
     * screen.
     */
    @Serializable
    data class NVHttpDataBundle(
        val id: String,
        val mainNavCmdBundle: MainNavCmdBundle
    )
}
