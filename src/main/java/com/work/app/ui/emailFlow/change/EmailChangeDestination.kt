/*
 * Binds the email-change screen to EmailChangeViewModel and draws it with EmailChangeContent. The
 * view model serves as the content's contract.
 */
package com.work.app.ui.emailFlow.change

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.emailFlow.change.impl.EmailChangeViewModel
import com.work.app.ui.emailFlow.change.model.EmailChangeConstants

class EmailChangeDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<EmailChangeViewModel>() {

    override val screen: Screen
        get() = EmailChangeConstants.changeEmailScreen

    @Composable
    override fun Content(viewModel: EmailChangeViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        // The view model is passed as the contract, and this destination is passed as the top-bar
        // listener. The toolbar icon format comes from the navigation bundle.
        EmailChangeContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topbarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
