/*
 * Defines the navigation destination for the bonus rules screen, built from a serializable bundle
 * that carries a title, a bonus id and the main navigation bundle. It renders the base content
 * first, then BonusInfoContent with the toolbar icon format derived from that navigation bundle
 * and a remembered top-bar background colour state.
 */
package com.work.app.ui.bonusInfoFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import kotlinx.serialization.Serializable

class BonusInfoDestination(
    bundle: BonusInfoBundle,
) : NavigationDestination<BonusInfoViewModel>() {

    override val screen = Screen.BONUS_RULES

    override val mainNavCmdBundle = bundle.mainNavCmdBundle

    /**
     * The shared toolbar is hidden, and the content receives this destination as its top-bar
     * listener instead.
     */
    override fun isToolbarHidden() = true

    @Composable
    override fun Content(
        viewModel: BonusInfoViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)
        val iconFormat = resolveToolbarIconFormat(mainNavCmdBundle)

        BonusInfoContent(
            modifier = modifier,
            topBarListener = this,
            viewModel = viewModel,
            toolbarIconFormat = iconFormat,
            topBarBackgroundColorState = rememberTopBarBackgroundColorState(),
        )
    }

    @Serializable
    data class BonusInfoBundle(
        val title : String,
        val bonusId: String,
        val mainNavCmdBundle: MainNavCmdBundle
    )
}
