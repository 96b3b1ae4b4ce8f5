/*
 * Adds the matches screen to navigation: it is built from a serializable bundle and passes the
 * view model's state to MatchesContent. It also keeps the top bar colors in step with the selected
 * sport. The last seen sport id lives on this destination: resolveTopBarColors derives colors from
 * it, and Content updates it whenever the sport flow emits a new non-null sport, then calls
 * applyAnimatedColors.
 */
package com.work.app.ui.matchesFlow

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.MatchesIds
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import com.work.app.ui.matchesFlow.model.MatchesConstants
import com.work.app.uiCoreCompose.utils.collectFlowInLaunchedEffect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.Serializable

class MatchesDestination(bundle: MatchesBundle) : NavigationDestination<MatchesViewModel>() {

    @Serializable
    data class MatchesBundle(
        val matchesIds: MatchesIds,
        val mainNavCmdBundle: MainNavCmdBundle
    )

    /**
     * Null until the first sport arrives; while null, resolveTopBarColors passes null into
     * toTopBarBackgroundColors.
     */
    private var lastSportId: Int? = null

    override val mainNavCmdBundle = bundle.mainNavCmdBundle

    override val screen: Screen = MatchesConstants.matchesScreen

    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        return lastSportId.toTopBarBackgroundColors()
    }

    @Composable
    override fun Content(viewModel: MatchesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        val activity = LocalActivity.current
        // Re-apply the top bar colors whenever the selected sport changes
        viewModel.selectedSportFlow.filterNotNull().collectFlowInLaunchedEffect { sport ->
            if (lastSportId == null || lastSportId != sport.id) {
                // Set before applyAnimatedColors runs, so any call to resolveTopBarColors made
                // during it already sees the new id.
                lastSportId = sport.id
                applyAnimatedColors(activity)
            }
        }

        val format = mainNavCmdBundle.resolveToolbarIconFormat()
        val state = rememberTopBarBackgroundColorState()
        // This destination is passed along with the view model as one of the content's
        // parameters.
        MatchesContent(modifier, viewModel, format, this, state)
    }

}
