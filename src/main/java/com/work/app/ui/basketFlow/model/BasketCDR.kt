/*
 * Describes the basket dialog as a navigation route. When shown, it gets a BasketDialogContract
 * from Koin, built from the route's three fields, and renders BasketDialog with it. Closing the
 * dialog passes the close result, the nav events and this route to handleDialogClosed.
 */
package com.work.app.ui.basketFlow.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CouponType
import com.work.app.model.CustomLinkify
import com.work.app.model.Screen
import com.work.app.model.TotalOrHandicapChanging
import com.work.app.ui.basketFlow.BasketDialog
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

data class BasketCDR(
    val fromScreen: Screen,
    val initialCouponType: CouponType,
    val totalOrHandicapChanging: TotalOrHandicapChanging,
) : ComposeDialogRoute {
    /**
     * Every instance returns the same id, even when its fields differ, so two basket routes cannot
     * be told apart by id.
     */
    override val id: String
        get() = "BASKET_DIALOG_ID"

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        // Koin matches parametersOf values by position, so this order must stay in line with the
        // definition that builds the contract.
        val contract: BasketDialogContract =
            koinInject { parametersOf(fromScreen, initialCouponType, totalOrHandicapChanging) }

        BasketDialog(
            contract = contract,
            onDismissed = { onClosedWith -> handleDialogClosed(navCmdEvents, onClosedWith, this@BasketCDR) },
        )
    }

    companion object
}
