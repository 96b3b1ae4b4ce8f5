/*
 * Describes a dialog route that carries a bonus and a screen. It resolves the dialog's contract
 * from Koin with those two values as parameters, then renders the bonus info dialog, passing its
 * close result to handleDialogClosed along with the navigation events.
 */
package com.work.app.ui.bonusInfoDialogFlow.model

import androidx.compose.runtime.Composable
import com.work.api.model.Bonus
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.Screen
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialog
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

internal data class BonusInfoCDR(val bonus: Bonus, val screen: Screen) : ComposeDialogRoute {

    /**
     * The id is the runtime class name, so every instance shares one id whatever bonus or screen
     * it holds.
     */
    override val id: String = javaClass.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        val contract = koinInject<BonusInfoDialogContract>(parameters = { parametersOf(bonus, screen) })
        // The close result is handled with this route as its source.
        BonusInfoDialog(contract) { onClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this@BonusInfoCDR) }
    }
}
