/*
 * Registers the fast-bet settings screen as a navigation destination. It reads the toolbar icon
 * format from the navigation bundle and passes it to the screen content, together with the view
 * model, the QA flag and a remembered top-bar color.
 */
package com.work.app.ui.fastBetSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.IS_QA
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel

/**
 * Configurar apuesta rápida
 *
 * @param mainNavCmdBundle MainNavCmdBundle bundle containing the current State
 */
internal class FastBetSettingsDestination(override val mainNavCmdBundle: MainNavCmdBundle) :
    NavigationDestination<FastBetSettingsViewModel>() {

    override val screen: Screen = FastBetSettingsConstants.fastBetScreen

    @Composable
    override fun Content(viewModel: FastBetSettingsViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        val toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat()

        // Passes itself as topBarListener, so the top bar reports this destination as the place
        // where navigation commands were requested.
        FastBetSettingsContent(
            modifier = modifier,
            topBarListener = this,
            toolbarIconFormat = toolbarIconFormat,
            fastBetSettingsContract = viewModel,
            isQa = IS_QA,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }
}
