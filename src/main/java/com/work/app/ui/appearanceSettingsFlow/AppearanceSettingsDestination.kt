/*
 * Connects the appearance-settings screen to navigation by exposing the screen constant and, when
 * composed, rendering the settings content for the given view model. The destination passes itself
 * as the top-bar listener. It also passes a toolbar icon format taken from the navigation bundle
 * and a remembered top-bar background color state.
 */
package com.work.app.ui.appearanceSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel

/**
 * Destination экрана настройки внешнего вида приложения.
 */
class AppearanceSettingsDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<AppearanceSettingsViewModel>() {
    override val screen: Screen = AppearanceSettingsConstants.appearanceSettingsScreen

    @Composable
    override fun Content(viewModel: AppearanceSettingsViewModel, modifier: Modifier) {
        // BaseContent runs first with the same view model and modifier, before the screen-specific
        // content.
        BaseContent(viewModel, modifier)

        AppearanceSettingsContent(
            modifier = modifier,
            viewModel = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
