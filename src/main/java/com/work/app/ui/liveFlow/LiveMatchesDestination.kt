/*
 * Navigation destination for the live matches screen, driven by LiveViewModel. Each non-null sport
 * emitted by the view model is remembered and triggers an animated top bar recolor.
 * resolveTopBarColors derives the colors from the remembered sport id. LiveContent gets the view
 * model as its contract and this destination as its top bar listener.
 */
package com.work.app.ui.liveFlow

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.liveFlow.component.LiveContent
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.liveFlow.model.LiveConstants
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import kotlinx.serialization.Serializable

data class LiveMatchesDestination(
    val bundle: LiveMatchesBundle,
) : NavigationDestination<LiveViewModel>() {

    override val screen: Screen = LiveConstants.liveMatchesScreen

    /**
     * Starts null and is set only from emitted sports, not from initialSportId. Until the first
     * emission, the colors come from null.toTopBarBackgroundColors().
     */
    private var sportId: Int? = null

    @Serializable
    data class LiveMatchesBundle(
        val initialSportId: Int,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    /**
     * Taken from the bundle and used both for mainNavCmdBundle and for the toolbar icon format.
     */
    private val navCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override val mainNavCmdBundle: MainNavCmdBundle get() = navCmdBundle

    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors =
        sportId.toTopBarBackgroundColors()

    @Composable
    override fun Content(
        viewModel: LiveViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)

        val activity = LocalActivity.current

        // Recolor the top bar whenever a sport gets selected.
        viewModel.selectedSportState.collectSharedFlowInLaunchedEffect { sport ->
            if (sport != null) {
                sportId = sport.id
                applyAnimatedColors(activity)
            }
        }

        // The color state is created with remember, so it lasts across recompositions of this
        // content.
        LiveContent(
            modifier = Modifier.fillMaxSize(),
            liveContract = viewModel,
            topBarListener = this,
            toolbarIconFormat = navCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
