/*
 * Registers the files screen as a navigation destination backed by FilesViewModel. Content first
 * draws the shared base content and then the files UI. It passes the view model as the
 * FilesContract, this destination as the top-bar listener, and the toolbar icon format resolved
 * from the navigation bundle.
 */
package com.work.app.ui.filesFlow

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.filesFlow.component.FilesContent
import com.work.app.ui.filesFlow.impl.FilesViewModel
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors

class FilesDestination(
    bundle: MainNavCmdBundle
) : NavigationDestination<FilesViewModel>() {

    override val screen: Screen = Screen.SECRET

    override val mainNavCmdBundle = bundle

    /**
     * The configuration is not read, so the same top-bar colors are returned in every
     * configuration.
     */
    override fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors = topBarBackgroundColors

    @Composable
    override fun Content(viewModel: FilesViewModel, modifier: Modifier) {
        BaseContent(viewModel, modifier)

        FilesContent(
            modifier = modifier,
            filesContract = viewModel,
            topBarListener = this,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        )
    }
}
