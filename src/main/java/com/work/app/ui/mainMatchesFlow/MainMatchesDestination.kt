/*
 * Draws the main matches screen for one navigation command bundle. It renders the shared base
 * content, resolves a favourites view model for this screen, and passes both view models to
 * MainMatchesContent, with this destination acting as its top-bar listener. Equality, hashing and
 * toString depend only on mainNavCmdBundle, so two destinations with equal bundles count as the
 * same destination.
 */
package com.work.app.ui.mainMatchesFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.common.viewModel.FavouriteViewModelCompose
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel
import com.work.app.ui.mainMatchesFlow.utils.MainMatchesConstants
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal class MainMatchesDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<MainMatchesViewModel>() {
    override val screen: Screen = MainMatchesConstants.screen

    @Composable
    override fun Content(viewModel: MainMatchesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        // Keyed on this destination, the parameters lambda stays the same instance across
        // recompositions.
        val function = remember(this) { { parametersOf(screen) } }
        // Favourites view model of the current ViewModelStoreOwner, resolved from the current Koin
        // scope with the screen as its parameter (koinViewModel's public form of resolveViewModel).
        val favouriteViewModel = koinViewModel<FavouriteViewModelCompose>(parameters = function)
        // The toolbar icon format is derived from the bundle on every recomposition.
        MainMatchesContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            favouritesContract = favouriteViewModel,
            contract = viewModel,
            initialColor = rememberTopBarBackgroundColorState()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is MainMatchesDestination)) {
            return false
        }
        // The screen is not compared because every instance takes the same constant.
        return this.mainNavCmdBundle == other.mainNavCmdBundle
    }

    override fun hashCode(): Int {
        return this.mainNavCmdBundle.hashCode()
    }

    override fun toString(): String {
        return "MainMatchesDestination(mainNavCmdBundle=" + this.mainNavCmdBundle + ")"
    }
}
