/*
 * Opens the basket dialog on the last dialog host and records the current screen as where it was
 * opened from.
 */
package com.work.app.ui.basketFlow.util

import com.work.app.AppSession
import com.work.app.model.CouponType
import com.work.app.model.LastBasketUIState
import com.work.app.model.TotalOrHandicapChanging
import com.work.app.ui.basketFlow.model.BasketCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge

fun openBasketDialog(
    initialCouponType: CouponType,
    totalOrHandicapChanging: TotalOrHandicapChanging
) {
    // A stored last user coupon type takes priority; initialCouponType is used only when
    // getLastUserCouponType returns null.
    ComposeDialogRoutingBridge.showDialogOnLastHost(
        BasketCDR(
            fromScreen = AppSession.currentScreen,
            initialCouponType = LastBasketUIState.getLastUserCouponType() ?: initialCouponType,
            totalOrHandicapChanging = totalOrHandicapChanging
        )
    )
}
