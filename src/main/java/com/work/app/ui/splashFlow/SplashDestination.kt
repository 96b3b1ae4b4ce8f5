/*
 * Defines the navigation destination for SplashViewModel, whose screen and command bundle getters
 * each return null. Its content draws BaseContent first and then SplashContent, both with the same
 * modifier.
 */
package com.work.app.ui.splashFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.splashFlow.impl.SplashViewModel

object SplashDestination : NavigationDestination<SplashViewModel>() {
    override val screen: Screen? get() = null

    override val mainNavCmdBundle: MainNavCmdBundle? get() = null


    @Composable
    override fun Content(viewModel: SplashViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)
        SplashContent(modifier, viewModel)
    }

}
