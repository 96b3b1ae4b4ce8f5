package com.work.app.ui.guideThemeAndNavStyleFlow.model

import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.Screen
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialogContract
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialog
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class GuideThemeAndNavStyleCDR(
    private val fromScreen: Screen,
    private val initialOpening: Boolean
) : ComposeDialogRoute {

    /**
     * Every instance shares this id, whatever fromScreen or initialOpening hold.
     */
    private val className = GuideThemeAndNavStyleCDR::class.java.name

    override val id: String
        get() = className

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // Only initialOpening is passed to the injected contract. fromScreen is not passed.
        koinInject<GuideThemeAndNavStyleDialogContract> {
            parametersOf(initialOpening)
        }.let {
            GuideThemeAndNavStyleDialog(it) {
                // The close result, including any style executable, goes to navCmdEvents.
                handleDialogClosed(navCmdEvents, it, this)
            }
        }
    }
}
