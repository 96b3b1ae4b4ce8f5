/*
 * Defines the navigation destination for the favourites screen. It shows FavouritesContent and
 * recolours the top bar whenever the view model picks a sport. The last chosen sport id is kept on
 * the destination and read by resolveTopBarColors. Screen and navigation command data come from
 * the constants and the bundle.
 */
package com.work.app.ui.favouritesFlow

import android.content.res.Configuration

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.favouritesFlow.impl.FavouritesContent
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.ui.favouritesFlow.model.FavouritesConstants
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect

import kotlinx.serialization.Serializable

data class FavoritesDestination(
    val bundle: FavoritesDestinationBundle
) : NavigationDestination<FavouritesViewModel>() {

    override val screen: Screen = FavouritesConstants.favouritesScreen
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    /**
     * Stays null until the first non-null sport arrives, so the top bar colours first come from
     * toTopBarBackgroundColors called on a null id.
     */
    private var sportId: Int? = null

    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        return sportId.toTopBarBackgroundColors()
    }

    @Composable
    override fun Content(viewModel: FavouritesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        val activity = LocalActivity.current
        viewModel.selectedSport.collectSharedFlowInLaunchedEffect { sport ->
            sport ?: return@collectSharedFlowInLaunchedEffect
            // Null emissions are skipped, so the colours stay on the last chosen sport. The id is
            // stored before applyAnimatedColors runs, so resolveTopBarColors already answers for
            // the new sport.
            sportId = sport.id

            applyAnimatedColors(activity)
        }
        FavouritesContent(
            modifier = modifier,
            destination = this@FavoritesDestination,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            viewModel = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

    @Serializable
    data class FavoritesDestinationBundle(
        val initialSportId: Int,
        val mainNavCmdBundle: MainNavCmdBundle
    )

}
