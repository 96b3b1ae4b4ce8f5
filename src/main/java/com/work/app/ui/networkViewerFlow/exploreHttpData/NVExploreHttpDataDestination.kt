/*
 * Defines the navigation destination for this screen, built from a serializable bundle that
 * carries an id, a strategy and the main navigation command bundle. It reports the network viewer
 * screen and fixed top bar colors. Its Content renders BaseContent first and then
 * NVExploreHttpDataContent, using the view model as that content's contract.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContent
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataViewModel
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors
import kotlinx.serialization.Serializable

internal class NVExploreHttpDataDestination(bundle: NVExploreHttpDataBundle) :
    NavigationDestination<NVExploreHttpDataViewModel>() {

    /**
     * Taken from the bundle at construction; Content reads the toolbar icon format from it.
     */
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override val screen: Screen = Screen.NETWORK_VIEWER

    @Serializable
    data class NVExploreHttpDataBundle(
        val id: String,
        val strategy: ExploreHttpDataStrategy,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    /**
     * The configuration is ignored, so any value, null included, yields the same theme colors.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        return topBarBackgroundColors
    }

    @Composable
    override fun Content(viewModel: NVExploreHttpDataViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        // Passes this destination as the top bar listener, and keeps the background color state
        // across recompositions through remember.
        NVExploreHttpDataContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            contract = viewModel,
            backgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
