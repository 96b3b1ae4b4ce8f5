/*
 * Exposes the settings screen as a navigation destination built from a serializable bundle that
 * holds a deferred setting and a main navigation command bundle. The command bundle is stored as
 * this destination's mainNavCmdBundle. Content draws the base content first, then the settings
 * screen.
 */
package com.work.app.ui.settingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.DeferredSetting
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.settingsFlow.impl.SettingsViewModel

import kotlinx.serialization.Serializable

class SettingsDestination(
    bundle: SettingsDestinationBundle
) : NavigationDestination<SettingsViewModel>() {
    @Serializable
    data class SettingsDestinationBundle(
        val deferredSetting: DeferredSetting,
        val mainNavCmdBundle: MainNavCmdBundle
    )

    override val screen = Screen.SETTINGS

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    @Composable
    override fun Content(viewModel: SettingsViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        // This destination is the top-bar listener, and the toolbar icon format is resolved from
        // the stored command bundle.
        SettingsContent(
            modifier = modifier,
            topBarListener = this,
            settingsContract = viewModel,
            toolbarIconFormat = resolveToolbarIconFormat(mainNavCmdBundle),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
