/*
 * Navigation destination for the championship matches screen that binds ChampMatchesViewModel,
 * reports a page type derived from the requested entries and renders the screen content. While
 * composed, it collects the view model's non-null sport and, on the first sport or a changed id,
 * stores the id and reapplies animated top bar colors. resolveTopBarColors derives colors from
 * that stored id. The serializable bundle carries the filter strategy, navigation command bundle
 * and parameters the destination is built from.
 */
package com.work.app.ui.champMatchesFlow

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.report.impl.ClickHouseReport.PageType
import com.work.app.ui.champMatchesFlow.component.ChampMatchesContent
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.champMatchesFlow.model.ChampMatchesConstants
import com.work.app.uiCoreCompose.utils.collectFlowInLaunchedEffect
import java.io.Serializable
import kotlinx.coroutines.flow.filterNotNull

data class ChampMatchesDestination(
    val bundle: ChampMatchesDestinationBundle,
) : NavigationDestination<ChampMatchesViewModel>() {
    override val screen: Screen = ChampMatchesConstants.champMatchesScreen
    override val mainNavCmdBundle = bundle.mainNavCmdBundle
    override fun savedArguments(): Map<String, Serializable> {
        // For example, all entries live gives LIVE, no entries live gives LINE, and one live plus
        // one not gives ELSE. Empty is checked first because all returns true on an empty list and
        // would otherwise yield LIVE.
        val pageType =
            if (bundle.champMatchesParameters.entries.isEmpty()) {
                PageType.ELSE
            } else if (bundle.champMatchesParameters.entries.all { it.isLive }) {
                PageType.LIVE
            } else if (bundle.champMatchesParameters.entries.none { it.isLive }) {
                PageType.LINE
            } else {
                PageType.ELSE
            }
        return mapOf("pageType" to pageType)
    }

    // Sport id the top bar colors were last resolved for
    private var sportId: Int? = null

    /**
     * Uses the id stored by the sport collector, so before any sport arrives it resolves colors
     * for null.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors =
        sportId.toTopBarBackgroundColors()

    @Composable
    override fun Content(
        viewModel: ChampMatchesViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)
        val activity = LocalActivity.current
        val sportUi = viewModel.sport.filterNotNull()
        sportUi.collectFlowInLaunchedEffect { sportNew ->
            val newId = sportNew.id
            // Colors are reapplied only for the first sport or a different id, so repeated
            // emissions of the same sport leave the colors alone.
            if (sportId == null || newId != sportId) {
                sportId = newId
                applyAnimatedColors(activity)
            }
        }
        ChampMatchesContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            champMatchesContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }

    @kotlinx.serialization.Serializable
    data class ChampMatchesDestinationBundle(
        val filterStrategy: ChampMatchesFilterStrategy,
        val mainNavCmdBundle: MainNavCmdBundle,
        val champMatchesParameters: ChampMatchesParameters,
    )
}
