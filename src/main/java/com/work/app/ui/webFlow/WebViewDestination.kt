/*
 * Describes the navigation destination for a web view screen, built from a serializable bundle
 * that pairs web view settings with main navigation data. Content first draws the shared base
 * content. It then derives the toolbar icon format from the navigation bundle, remembers a top bar
 * background colour state, and passes these to BaseWVContent with the destination itself as the
 * top bar listener.
 */
package com.work.app.ui.webFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.WebViewBundle
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import com.work.app.uiCoreCompose.webView.BaseWVContent
import kotlinx.serialization.Serializable

data class WebViewDestination(
    val bundle: WebViewDestinationBundle
) : NavigationDestination<BaseComposeWebViewModel>() {

    @Serializable
    data class WebViewDestinationBundle(
        val webViewBundle: WebViewBundle,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    override val screen: Screen = Screen.WEB_VIEW

    /**
     * Read from the bundle, so the base class and the toolbar icon format work from the same
     * navigation data.
     */
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    /**
     * Fixed at true for every instance, since it is not a constructor parameter.
     */
    val topBarVisible: Boolean = true

    @Composable
    override fun Content(
        viewModel: BaseComposeWebViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)
        val toolbarIconFormat = NavigationDestination.resolveToolbarIconFormat(
            bundle.mainNavCmdBundle
        )
        // Remembered, so the colour state survives recomposition of this content.
        val topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        BaseWVContent(modifier = modifier, viewModel = viewModel, topBarListener = this, toolbarIconFormat = toolbarIconFormat, topBarBackgroundColorState = topBarBackgroundColorState)
    }

    /**
     * Prints only the bundle; screen, mainNavCmdBundle and topBarVisible are left out.
     */
    override fun toString(): String =
        "WebViewDestination(bundle=$bundle)"

}
