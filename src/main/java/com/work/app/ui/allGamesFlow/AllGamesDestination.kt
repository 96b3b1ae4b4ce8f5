/*
 * Binds the all-games screen into navigation: the destination supplies its screen key, and its
 * Content draws the shared BaseContent first and then the screen, with the destination itself
 * acting as the top bar listener.
 */
package com.work.app.ui.allGamesFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OtherScreens
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel

class AllGamesDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<AllGamesViewModel>() {

    override val screen: Screen = OtherScreens.ALL_GAMES

    @Composable
    override fun Content(viewModel: AllGamesViewModel, modifier: Modifier) {
        BaseContent(viewModel = viewModel, modifier = modifier)

        // The toolbar icon format comes from the navigation bundle, and the top bar color state is
        // remembered across recompositions.
        AllGamesContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
