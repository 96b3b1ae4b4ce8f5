package com.work.app.ui.mainMatchesFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.common.viewModel.FavouriteViewModelCompose
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel
import com.work.app.ui.mainMatchesFlow.utils.MainMatchesConstants
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * Identity rests on mainNavCmdBundle alone: equals, hashCode and toString use only it, so two
 * instances with equal bundles count as the same destination.
 */
internal class MainMatchesDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<MainMatchesViewModel>() {
    override val screen: Screen = MainMatchesConstants.screen

    @Composable
    override fun Content(viewModel: MainMatchesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        // Remembered per destination instance, so the parameters lambda stays the same object
        // across recompositions; it passes screen as the view model's construction parameter.
        val function = remember(this) { { parametersOf(screen) } }
        // Favourites view model resolved from the current Koin scope
        val localViewModelStoreOwner =
            LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Store and extras come from the same owner, so the favourites view model lives as long as
        // that owner's store.
        val extras = defaultExtras(localViewModelStoreOwner)
        // Key and qualifier are left null; resolution rests on the class, the store, the current
        // Koin scope and the screen parameter.
        val favouriteViewModel = resolveViewModel(
            FavouriteViewModelCompose::class,
            localViewModelStoreOwner.viewModelStore,
            null,
            extras,
            null,
            currentKoinScope(),
            function
        )
        MainMatchesContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = NavigationDestination.toolbarIconFormat(this.mainNavCmdBundle),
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
        return this.mainNavCmdBundle == other.mainNavCmdBundle
    }

    override fun hashCode(): Int {
        return this.mainNavCmdBundle.hashCode()
    }

    override fun toString(): String {
        return "MainMatchesDestination(mainNavCmdBundle=" + this.mainNavCmdBundle + ")"
    }
}
