/*
 * Shows the rules screen as a navigation destination that hides the shared toolbar and draws a web
 * view driven by RulesViewModel. The destination passes itself to the web view as the top bar
 * listener.
 */
package com.work.app.ui.rulesFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.uiCoreCompose.webView.BaseWVContent

internal class RulesDestination(
    override val mainNavCmdBundle: MainNavCmdBundle
) : NavigationDestination<RulesViewModel>() {

    override val screen: Screen
        get() = RulesConstants.rulesScreen

    override fun isToolbarHidden() = true

    @Composable
    override fun Content(viewModel: RulesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier = modifier,)

        // The toolbar icon format comes from the navigation bundle, and the background colour
        // state is remembered across recompositions. Both go to the web view's own top bar, which
        // stands in for the hidden toolbar.
        val toolbar = resolveToolbarIconFormat(mainNavCmdBundle)
        val backgroundColor = rememberTopBarBackgroundColorState()
        BaseWVContent(
            viewModel = viewModel,
            testTag = "webView:rules_background",
            topBarListener = this,
            toolbarIconFormat = toolbar,
            topBarBackgroundColorState = backgroundColor
        )
    }
}
