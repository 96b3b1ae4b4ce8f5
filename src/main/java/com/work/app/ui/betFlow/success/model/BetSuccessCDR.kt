/*
 * Describes the bet success dialog as a compose dialog route. It carries the placed bet, and when
 * shown it asks Koin for a BetSuccessDialogContract built with that bet. It then renders
 * BetSuccessDialog and hands each close result, together with this route, to handleDialogClosed.
 * Equality and hash depend only on placedBet, so two routes for the same bet compare equal.
 */
package com.work.app.ui.betFlow.success.model

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import androidx.compose.runtime.Composable
import com.work.api.model.PlacedBet
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.betFlow.success.BetSuccessDialog
import com.work.app.ui.betFlow.success.BetSuccessDialogContract
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

class BetSuccessCDR(
    val placedBet: PlacedBet
) : ComposeDialogRoute {

    /**
     * The id is a constant, so every instance shares it whatever bet it carries, while equals
     * still tells instances apart by bet.
     */
    override val id: String get() = "BET_SUCCESS_DIALOG_ID"

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents, customLinkify: CustomLinkify, deepLinkAnalyzer: DeepLinkAnalyzer
    ) {
        // The placed bet is passed as the Koin definition's parameter, so the contract is built
        // for this route's bet.
        val contract =
            koinInject<BetSuccessDialogContract>(parameters = { parametersOf(placedBet) })

        BetSuccessDialog(contract = contract, onCloseEvent = { handleDialogClosed(navCmdEvents, it, this@BetSuccessCDR) })
    }

    /**
     * Compares only placedBet, as a data class would, and hashCode uses the same field so the two
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BetSuccessCDR) return false
        if (placedBet != other.placedBet) return false
        return true
    }

    override fun hashCode(): Int {
        return placedBet.hashCode()
    }

    override fun toString(): String {
        return "BetSuccessCDR(placedBet=$placedBet)"
    }

    companion object
}
