/*
 * Hooks the special offers screen into navigation: the destination binds SpecialOffersViewModel to
 * the screen taken from SpecialOffersConstants and, when composed, draws the base content and then
 * the offers content. It passes itself as the top bar listener, so toolbar events return to the
 * destination, and passes the view model as the contract that drives the offers UI.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersViewModel
import com.work.app.ui.specialOffersFlow.model.SpecialOffersConstants

class SpecialOffersDestination(
    /**
     * The bundle given at construction. The same bundle also sets the toolbar icon format.
     */
    override val mainNavCmdBundle: MainNavCmdBundle
): NavigationDestination<SpecialOffersViewModel>() {

    /**
     * Fixed for every instance, whatever bundle is given.
     */
    override val screen: Screen = SpecialOffersConstants.screen

    @Composable
    override fun Content(
        viewModel: SpecialOffersViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)

        SpecialOffersContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            specialOffersContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
