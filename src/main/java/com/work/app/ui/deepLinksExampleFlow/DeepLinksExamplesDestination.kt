/*
 * Navigation destination for the deep-link examples screen, driven by DeepLinksExamplesViewModel.
 * It keeps the nav bundle passed to its constructor and reports a fixed screen from
 * DeepLinksExamplesConstants. Content renders the shared base content first and then the screen
 * content, handing both the same view model and modifier.
 */
package com.work.app.ui.deepLinksExampleFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.deepLinksExampleFlow.component.DeepLinksExamplesContent
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import com.work.app.ui.deepLinksExampleFlow.model.DeepLinksExamplesConstants

internal class DeepLinksExamplesDestination(
    mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<DeepLinksExamplesViewModel>() {

    override val mainNavCmdBundle: MainNavCmdBundle = mainNavCmdBundle

    override val screen: Screen = DeepLinksExamplesConstants.screen

    @Composable
    override fun Content(
        viewModel: DeepLinksExamplesViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)

        // The toolbar icon format is resolved from the nav bundle. The destination itself goes in
        // as the third, positional argument, and the top-bar color state comes from
        // rememberTopBarBackgroundColorState.
        DeepLinksExamplesContent(
            modifier = modifier,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            this,
            viewModel,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
