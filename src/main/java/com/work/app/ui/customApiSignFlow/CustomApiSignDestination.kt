/*
 * Binds the custom API sign screen (Screen.CUSTOM_API_SIGN) to CustomApiSignViewModel in
 * navigation and renders it. Content draws BaseContent first, then CustomApiSignContent, which
 * gets the view model as its contract and this destination as its top bar listener.
 */
package com.work.app.ui.customApiSignFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel

class CustomApiSignDestination(
    mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<CustomApiSignViewModel>() {

    private val navCmdBundle: MainNavCmdBundle = mainNavCmdBundle

    override val screen: Screen = Screen.CUSTOM_API_SIGN

    /**
     * Returns the bundle passed to the constructor and kept in navCmdBundle.
     */
    override val mainNavCmdBundle: MainNavCmdBundle get() = navCmdBundle

    @Composable
    override fun Content(viewModel: CustomApiSignViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        // The toolbar icon format is read from the bundle on each composition.
        CustomApiSignContent(
            modifier = modifier,
            toolbarIconFormat = navCmdBundle.resolveToolbarIconFormat(),
            baseTopBarListener = this,
            customApiSignContract = viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }

}
