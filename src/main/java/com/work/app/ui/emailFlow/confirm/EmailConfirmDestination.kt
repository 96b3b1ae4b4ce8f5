/*
 * Ties EmailConfirmViewModel to the confirm-email screen entry. Its Content composes BaseContent
 * first and then the confirm screen, passing the view model as the contract.
 */
package com.work.app.ui.emailFlow.confirm

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.emailFlow.confirm.impl.EmailConfirmViewModel
import com.work.app.ui.emailFlow.confirm.model.EmailConfirmConstants

class EmailConfirmDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) :
    NavigationDestination<EmailConfirmViewModel>() {
    override val screen: Screen = EmailConfirmConstants.CONFIRM_EMAIL

    @Composable
    override fun Content(
        viewModel: EmailConfirmViewModel,
        modifier: Modifier
    ) {
        // BaseContent gets the same view model and modifier as the screen composed right after it.
        BaseContent(viewModel, modifier)
        // The destination passes itself as the top bar listener. The background colour state is
        // remembered here, and the toolbar icon format is resolved from the navigation bundle on
        // each composition.
        EmailConfirmContent(
            modifier = modifier,
            topBarListener = this,
            emailConfirmContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat()
        )
    }
}
