/*
 * Handles the gift button by pairing a gift-click event for the current screen with navigation to
 * the balance screen, which uses the UI hiding strategy.
 */
package com.work.app.ui.matchFlow.ui

import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.report.event.ClickGiftEvent
import com.work.app.ui.matchFlow.MatchViewModel

/**
 * Обработчик клика на кнопку подарка.
 */
internal fun MatchViewModel.onGiftClick() {
    navigateWithEvents(
        navCmdWithEvents = NavCmdWithEvents(
            ClickGiftEvent(screen = screen),
            BalanceNavCmd(hideOrdinarStrategy = HideOrdinarStrategy.UI),
        ),
    )
}
