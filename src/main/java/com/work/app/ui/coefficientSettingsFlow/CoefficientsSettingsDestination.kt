/*
 * Registers the coefficient-settings screen as a navigation destination and draws it from
 * CoefficientsSettingsViewModel. The content gets the view model as its contract and this
 * destination as its top-bar listener.
 */
package com.work.app.ui.coefficientSettingsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientSettingContent
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsViewModel

class CoefficientsSettingsDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<CoefficientsSettingsViewModel>() {
    
    override val screen = Screen.COEFFICIENTS_SETTINGS
    
    @Composable
    override fun Content(viewModel: CoefficientsSettingsViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        // The toolbar icon format comes from the navigation bundle, and the top-bar colour state
        // is remembered across recompositions.
        CoefficientSettingContent(
            modifier = modifier,
            contract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
