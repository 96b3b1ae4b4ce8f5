/*
 * Hooks the new-email screen into navigation. The destination takes its screen from
 * EmailNewConstants and renders EmailNewContent with the view model as its contract, itself as the
 * top-bar listener, and a toolbar icon format resolved from the navigation command bundle.
 */
package com.work.app.ui.emailFlow.emailNew

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel
import com.work.app.ui.emailFlow.emailNew.model.EmailNewConstants

internal class EmailNewDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<EmailNewViewModel>() {

    override val screen: Screen = EmailNewConstants.setEmailScreen

    @Composable
    override fun Content(
        viewModel: EmailNewViewModel,
        modifier: Modifier
    ) {
        // BaseContent is given the same view model and modifier and is composed just before the
        // screen content.
        BaseContent(viewModel, modifier)
        EmailNewContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
