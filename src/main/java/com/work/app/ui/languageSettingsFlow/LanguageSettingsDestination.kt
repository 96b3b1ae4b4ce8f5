/*
 * Wires the language settings screen into navigation for LanguageSettingsViewModel. Content draws
 * the shared base content first. It then draws the language settings content with the same
 * modifier and view model, passing this destination as the top bar listener, the toolbar icon
 * format taken from the navigation bundle, and a remembered top bar background colour state.
 */
package com.work.app.ui.languageSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel

class LanguageSettingsDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<LanguageSettingsViewModel>() {
    override val screen: Screen = LanguageSettingsConstants.languageSettingsScreen

    @Composable
    override fun Content(
        viewModel: LanguageSettingsViewModel,
        modifier: Modifier
    ) {
        // Base content is drawn before the screen content, so both share the view model and
        // modifier passed in.
        BaseContent(viewModel, modifier)
        LanguageSettingsContent(
            modifier = modifier,
            viewModel = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
