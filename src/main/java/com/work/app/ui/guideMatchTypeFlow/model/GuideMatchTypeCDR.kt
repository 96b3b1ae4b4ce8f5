/*
 * Dialog route for the match card type guide. When composed, it resolves the contract from Koin,
 * passing fromScreen as a parameter. It then shows GuideMatchTypeDialog and sends every close
 * result to handleDialogClosed together with this route.
 */
package com.work.app.ui.guideMatchTypeFlow.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.model.Screen
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialog
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

internal data class GuideMatchTypeCDR(
    private val fromScreen: Screen,
) : ComposeDialogRoute {

    /**
     * The id is the class name, so two routes with different fromScreen values still share one id.
     */
    override val id: String = javaClass.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        val contract = koinInject<GuideMatchTypeDialogContract> {
            parametersOf(fromScreen)
        }
        // The callback is keyed on navCmdEvents and this route, so it is rebuilt only when one of
        // them changes.
        val onDismissed = remember(navCmdEvents, this) {
            { it: OnClosedWith ->
                handleDialogClosed(navCmdEvents, it, this)
            }
        }
        GuideMatchTypeDialog(
            contract = contract,
            onDismissed = onDismissed
        )
    }
}
