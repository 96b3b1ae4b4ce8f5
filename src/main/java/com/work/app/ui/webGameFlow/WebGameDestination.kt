/*
 * Defines the navigation destination for one web game. Its screen key is built from the game id
 * and its default label is empty. Content first draws the base content. If the view model is a
 * WebGameViewModel, it then collects that model's game name and uses it as the label override.
 */
package com.work.app.ui.webGameFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.WebGameBundle
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.wgFlow.AbstractWGDestination
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.uiCoreCompose.utils.collectFlowInLaunchedEffect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.Serializable

class WebGameDestination(
    bundle: WebGameDestinationBundle
) : AbstractWGDestination(
    mainNavCmdBundle = bundle.mainNavCmdBundle,
) {

    @Serializable
    data class WebGameDestinationBundle(
        val webGameBundle: WebGameBundle,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    /**
     * The key embeds the game id, so id 42 gives "web_game_42" and each game gets its own screen.
     */
    override val screen: Screen = Screen("web_game_${bundle.webGameBundle.id}")

    override val defaultLabel: TextWrapper = EmptyTextWrapper

    override val isFullScreen: Boolean = false

    @Composable
    override fun Content(viewModel: WGViewModel, modifier: Modifier) {
        super.Content(viewModel, modifier)
        (viewModel as? WebGameViewModel)?.name?.let { nameFlow ->
            nameFlow.filterNotNull().collectFlowInLaunchedEffect {
                // A blank name sets the override to null instead of showing empty text.
                labelOverride.value = if (it.isBlank()) null else it.toTextWrapper()
            }
        }
    }

}
