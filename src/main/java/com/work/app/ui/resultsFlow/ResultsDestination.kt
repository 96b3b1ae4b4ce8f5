/*
 * Navigation destination for the results screen that draws the shared base content and
 * ResultsContent with the view model as the results contract. A LaunchedEffect collects the view
 * model's selected sport, stores its id and then reapplies animated top bar colors.
 * resolveTopBarColors builds the colors from that stored id, so the top bar follows the chosen
 * sport.
 */
package com.work.app.ui.resultsFlow

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.resultsFlow.component.ResultsContent
import com.work.app.ui.resultsFlow.impl.ResultsViewModel
import com.work.app.ui.resultsFlow.model.ResultsConstants
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.Serializable

class ResultsDestination(bundle: ResultsBundle) :
    NavigationDestination<ResultsViewModel>() {

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle
    override val screen: Screen = ResultsConstants.resultsScreen
    /**
     * Stays null until the first non-null sport id is collected, so the colors are first resolved
     * from null.
     */
    private var sportId: Int? = null

    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors {
        return sportId.toTopBarBackgroundColors()
    }

    @Composable
    override fun Content(viewModel: ResultsViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        val activity = LocalActivity.current as Activity
        // Re-applies the top bar colors whenever the selected sport changes
        LaunchedEffect(viewModel) {
            // mapNotNull drops both null sports and null ids, so clearing the selection keeps the
            // last applied colors.
            viewModel.selectedSportFlow
                .mapNotNull { it?.id }
                .collect {
                    // Assigned before applyAnimatedColors so that any color resolution during that
                    // call already sees the new id.
                    sportId = it
                    applyAnimatedColors(activity)
                }
        }

        ResultsContent(
            modifier = modifier,
            topBarListener = this@ResultsDestination,
            resultsContract = viewModel,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

    /**
     * Marked Serializable, so kotlinx.serialization can encode it, which needs MainNavCmdBundle to
     * be serializable as well.
     */
    @Serializable
    data class ResultsBundle(
        val initialSportId: Int,
        val mainNavCmdBundle: MainNavCmdBundle
    )

}
