/*
 * Defines a navigation destination for the update description screen that takes its main nav
 * bundle from a kotlinx-serializable bundle and always allows back navigation. Content draws
 * BaseContent first, then UpdateDescriptionContent with a toolbar icon format resolved from that
 * nav bundle.
 */
package com.work.app.ui.updateFlow.descriptionScreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.UpdateBy
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import kotlinx.serialization.Serializable

class UpdateDescriptionDestination(
    bundle: UpdateDescriptionBundle,
) : NavigationDestination<UpdateDescriptionViewModel>() {

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    /**
     * Without an import, this resolves to the descriptionScreen package's
     * UpdateDescriptionConstants, not the dialog's object of the same name.
     */
    override val screen: Screen = UpdateDescriptionConstants.screen

    override fun isBackAllowed(): Boolean = true

    @Composable
    override fun Content(
        viewModel: UpdateDescriptionViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)
        UpdateDescriptionContent(
            viewModel = viewModel,
            modifier = modifier,
            destination = this,
            toolbarIconFormat = NavigationDestination.resolveToolbarIconFormat(mainNavCmdBundle),
            toolbarTopBarBackgroundState = rememberTopBarBackgroundColorState(),
        )
    }

    @Serializable
    data class UpdateDescriptionBundle(
        val updateUrl: String,
        val updateBy: UpdateBy,
        val mainNavCmdBundle: MainNavCmdBundle,
    )
}
