/*
 * Declares the navigation destination for a web-games page. Its serializable bundle carries the
 * page choice and the main navigation bundle, and the page decides which Screen the destination
 * reports. Content draws the base content and then calls WebGamesContent with the page title, the
 * view model, the destination itself, a toolbar icon format and a remembered top bar color state.
 */
package com.work.app.ui.webGamesFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.api.model.WebGamePage
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.WebGamesBundle
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.title
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.webGamesFlow.impl.WebGamesViewModel
import kotlinx.serialization.Serializable

class WebGamesDestination(
    val bundle: WebGamesDestinationBundle
) : NavigationDestination<WebGamesViewModel>() {

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    /**
     * The when has no else branch, so any new WebGamePage value stops this from compiling until it
     * is mapped to a screen here.
     */
    override val screen: Screen = when (bundle.webGamesBundle.page) {
        WebGamePage.V_SPORTS -> OtherScreens.V_SPORTS
        WebGamePage.FAST_GAMES -> OtherScreens.FAST_GAMES
    }

    @Composable
    override fun Content(viewModel: WebGamesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        WebGamesContent(
            bundle.webGamesBundle.page.title,
            modifier,
            viewModel,
            this,
            resolveToolbarIconFormat(mainNavCmdBundle),
            rememberTopBarBackgroundColorState()
        )
    }

    @Serializable
    data class WebGamesDestinationBundle(
        val webGamesBundle: WebGamesBundle,
        val mainNavCmdBundle: MainNavCmdBundle
    )
}
