package com.work.app.ui.matchFlow.ui

import com.work.app.model.HideOrdinarStrategy
import com.work.app.navigation.events.hideOrdinar
import com.work.app.ui.matchFlow.MatchDestination
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl

/**
 * Applies side effects when shouldHide is set:
 * calls MiniPlayerBridgeImpl, destination.onTabSelected(0) and hideOrdinar with UI_AND_DATA.
 */
suspend fun applyHideOnSelect(
    shouldHide: Boolean,
    destination: MatchDestination
) {
    // Nothing happens when shouldHide is false. Otherwise the player action, the reset to tab 0
    // and the hide run in that order.
    if (shouldHide) {
        MiniPlayerBridgeImpl.onAction()
        destination.onTabSelected(0)
        hideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
    }
}
