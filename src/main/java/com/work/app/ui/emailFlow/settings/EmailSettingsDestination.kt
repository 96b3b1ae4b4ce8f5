/*
 * Navigation destination for email settings, typed to EmailSettingsViewModel. It supplies the
 * screen key from EmailSettingsConstants and draws the base content first and then the settings
 * content. It passes itself as the top-bar listener, and it takes the toolbar icon format from the
 * navigation bundle.
 */
package com.work.app.ui.emailFlow.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel

internal class EmailSettingsDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<EmailSettingsViewModel>() {
    override val screen: Screen = EmailSettingsConstants.emailSettingsScreen

    @Composable
    override fun Content(
        viewModel: EmailSettingsViewModel,
        modifier: Modifier
    ) {
        // BaseContent is called before the screen body and with the same view model and modifier.
        BaseContent(viewModel, modifier)
        EmailSettingsContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
