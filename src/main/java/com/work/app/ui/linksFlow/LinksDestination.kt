/*
 * Navigation destination for the links screen, bound to LinksViewModel. Its Content draws the
 * base-class content first and then LinksContent. The view model serves as the screen's
 * LinksContract, the destination itself is the top bar listener, and the toolbar icon format comes
 * from the main navigation bundle.
 */
package com.work.app.ui.linksFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.linksFlow.component.LinksContent
import com.work.app.ui.linksFlow.impl.LinksViewModel
import kotlinx.serialization.Serializable

internal class LinksDestination(
    override val mainNavCmdBundle: MainNavCmdBundle,
) : NavigationDestination<LinksViewModel>() {

    override val screen: Screen = Screen.LINKS

    @Composable
    override fun Content(
        viewModel: LinksViewModel,
        modifier: Modifier,
    ) {
        // Shared destination content provided by the base class
        BaseContent(viewModel, modifier)

        LinksContent(
            modifier = modifier,
            linksContract = viewModel,
            toolbarIconFormat = mainNavCmdBundle.resolveToolbarIconFormat(),
            topBarListener = this,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }

    /**
     * Marked Serializable so kotlinx.serialization can encode it; hintLinkModelId is nullable, so
     * a bundle may carry no hint link id.
     */
    @Serializable
    data class LinksBundle(
        val hintLinkModelId: String?,
        val mainNavCmdBundle: MainNavCmdBundle,
    )
}
