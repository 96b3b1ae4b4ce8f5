/*
 * Navigation destination for the more-info page of the secret screen. It draws the base content
 * first and the more-info content after it. The view model serves as the contract, this
 * destination listens to the top bar, and the toolbar icon format comes from the navigation
 * bundle.
 */
package com.work.app.ui.secret.nested.modeInfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.secret.nested.modeInfo.component.MoreInfoContent
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel

class MoreInfoDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<MoreInfoViewModel>() {

    override val screen: Screen = Screen.SECRET

    @Composable
    override fun Content(viewModel: MoreInfoViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        // The same modifier is passed to both BaseContent and this content.
        MoreInfoContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

}
