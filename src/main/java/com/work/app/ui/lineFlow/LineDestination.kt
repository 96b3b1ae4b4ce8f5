/*
 * Navigation destination for the line sports screen: carries a serializable bundle, reads its main
 * navigation bundle from it, and renders through LineViewModel.
 */
package com.work.app.ui.lineFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.lineFlow.component.LineContent
import com.work.app.ui.lineFlow.impl.LineViewModel
import kotlinx.serialization.Serializable

data class LineDestination(
    val bundle: LineDestinationBundle
) :
    NavigationDestination<LineViewModel>() {

    override val screen = Screen.LINE_SPORTS
    /**
     * Computed on each read from the bundle, so it always matches the bundle this destination was
     * built with.
     */
    override val mainNavCmdBundle: MainNavCmdBundle
        get() = bundle.mainNavCmdBundle

    @Serializable
    data class LineDestinationBundle(
        val sportId: Int,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    @Composable
    override fun Content(viewModel: LineViewModel, modifier: Modifier) {
        /**
         * BaseContent is drawn before LineContent, which receives the view model as its
         * LineContract and this destination as its top-bar listener.
         */
        BaseContent(viewModel, modifier)
        LineContent(
            modifier = modifier,
            lineContract = viewModel,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarListener = this,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
