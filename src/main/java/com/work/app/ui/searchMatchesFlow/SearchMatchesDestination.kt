/*
 * Describes the search-matches navigation destination. A serializable bundle carries the sport id,
 * the optional origin screen and the main navigation bundle. The destination takes its top-bar
 * colours and toolbar icon format from that bundle, and Content passes the view model to both the
 * base content and the search-matches UI.
 */
package com.work.app.ui.searchMatchesFlow

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.model.toTopBarBackgroundColors
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.searchMatchesFlow.component.SearchMatchesContent
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesConstants

import kotlinx.serialization.Serializable

class SearchMatchesDestination(
    val bundle: SearchMatchesBundle
) : NavigationDestination<SearchMatchesViewModel>() {
    /**
     * Read from the bundle, so the toolbar icon format chosen in Content comes from the same
     * navigation data.
     */
    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override val screen: Screen = SearchMatchesConstants.searchMatchesScreen

    @Serializable
    data class SearchMatchesBundle(
        val sportId: Int,
        val fromScreen: Screen?,
        val mainNavCmdBundle: MainNavCmdBundle
    )

    /**
     * The configuration is ignored, so the colours depend only on the sport id.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors =
        bundle.sportId.toTopBarBackgroundColors()

    @Composable
    override fun Content(
        viewModel: SearchMatchesViewModel,
        modifier: Modifier
    ) {
        BaseContent(
            viewModel = viewModel,
            modifier = modifier
        )
        /**
         * The destination itself acts as the top-bar listener, and the view model serves as the
         * screen's contract.
         */
        SearchMatchesContent(
            modifier = modifier,
            topBarListener = this@SearchMatchesDestination,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            searchMatchesContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
